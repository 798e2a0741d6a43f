/*
 * Koin definition that builds a NetworkStateMonitor from the connectivity, Wi-Fi and telephony
 * system services plus Analytics, all resolved from the scope by type.
 */
package com.calvevia.melvolor.di

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.calvevia.melvolor.analytics.Analytics
import app.map2.NetworkStateMonitor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PreferencesHelperDefinition : (Scope, ParametersHolder) -> NetworkStateMonitor {
    override fun invoke(koin: Scope, parameters: ParametersHolder): NetworkStateMonitor {

        // Arguments resolve in written order, connectivity first. If any of the four bindings is
        // missing, Koin's get throws and no monitor is created.
        return NetworkStateMonitor(
            connectivityManager = koin.get<ConnectivityManager>(),
            analytics = koin.get<Analytics>(),
            wifiManager = koin.get<WifiManager>(),
            telephonyManager = koin.get<TelephonyManager>(),
        )
    }
}
