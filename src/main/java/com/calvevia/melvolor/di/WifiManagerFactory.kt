package com.calvevia.melvolor.di

import android.content.Context
import android.net.wifi.WifiManager
import org.koin.core.scope.Scope
import yb.a_2

internal class WifiManagerFactory(
    private val context: Context
) : (Scope, a_2) -> WifiManager {
    override fun invoke(
        scope: Scope,
        params: a_2
    ): WifiManager {
        // The cast is unchecked, so a null from getSystemService throws here rather than returning
        // null.
        return context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
}
