/*
 * Supplies the system NotificationManager from a Context captured when the factory is constructed;
 * the scope and parameters are not consulted.
 */
package com.calvevia.melvolor.di

import android.app.NotificationManager
import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class NotificationManagerFactory(val context: Context) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
