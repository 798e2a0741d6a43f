/*
 * Starts Koin at app startup with the given context and the modules built from it; it has no
 * prerequisites, so other initializers can depend on it.
 */
package com.calvevia.melvolor.init

import android.content.Context
import androidx.startup.Initializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import com.calvevia.melvolor.di.koinModules

/** Startup initializer for Koin*/
class KoinInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        startKoin {
            androidContext(context)
            modules(koinModules(context))
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
