/*
 * Provides the system WifiManager to Koin from the constructor context, ignoring the scope and
 * parameters it receives.
 */
package com.calvevia.melvolor.di

import android.content.Context
import android.net.wifi.WifiManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class WifiManagerFactory(
    private val context: Context
) : (Scope, ParametersHolder) -> WifiManager {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): WifiManager {
        // The cast to a non-null WifiManager throws if getSystemService returns null.
        return context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
}
