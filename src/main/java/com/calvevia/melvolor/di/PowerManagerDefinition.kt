/*
 * Koin definition that fetches the PowerManager system service from a captured Context.
 */
package com.calvevia.melvolor.di

import android.content.Context
import android.os.PowerManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 *
 * Get a [PowerManager]
 */
class PowerManagerDefinition(private val context: Context) : (Scope, ParametersHolder) -> PowerManager {
    /**
     * The result is cast to a non-null PowerManager, so a null from getSystemService would throw
     * here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PowerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
}
