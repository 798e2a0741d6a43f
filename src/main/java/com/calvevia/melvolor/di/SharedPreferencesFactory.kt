/*
 * Supplies the app's private SharedPreferences file as a Koin factory, opening it from the
 * constructor context rather than from the scope.
 */
package com.calvevia.melvolor.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class SharedPreferencesFactory(
    private val context: Context
) : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, params: ParametersHolder): SharedPreferences {
        // Going through applicationContext opens the same named file whatever kind of context was
        // passed in; scope and params are unused.
        return context.applicationContext.getSharedPreferences(
            "com.calvevia.app.android.wallpaper.melvolor",
            Context.MODE_PRIVATE
        )
    }
}
