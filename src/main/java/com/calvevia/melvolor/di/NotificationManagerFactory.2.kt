/*
 * Builds a NotificationManagerCompat from the Context held in the Koin scope it is invoked with,
 * and ignores the second argument.
 */
package com.calvevia.melvolor.di

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import org.koin.core.scope.Scope
import yb.a_2

internal object NotificationManagerCompatFactory : (Scope, a_2) -> NotificationManagerCompat {
    override fun invoke(scope: Scope, params: a_2): NotificationManagerCompat {
        val context = scope.get<Context>()
        return NotificationManagerCompat.from(context)
    }
}
