/*
 * Koin definition that creates a NotificationCompat builder bound to a captured Context and a
 * fixed channel ID.
 */
package com.calvevia.melvolor.di

import android.content.Context
import androidx.core.app.NotificationCompat
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 *
 * Get a [NotificationCompat.Builder]
 */
class NotificationBuilderDefinition(private val context: Context) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A fresh builder is made on every call, so options set by one caller do not carry over to
        // another. On Android 8 and later, notifications built with it show only if a channel with
        // this ID exists.
        return NotificationCompat.Builder(context, "com.calvevia.app.android.wallpaper.melvolor")
    }
}
