package com.calvevia.melvolor.di

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.calvevia.melvolor.analytics.Analytics
import network.PreferencesHelper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PreferencesHelperDefinition : (Scope, ParametersHolder) -> PreferencesHelper {
    override fun invoke(koin: Scope, parameters: ParametersHolder): PreferencesHelper {

        // Four lookups by type, run in the order written. Each manager comes from the scope rather
        // than from a Context, and any wrong type fails its cast.
        return PreferencesHelper(
            connectivityManager = koin.get<ConnectivityManager>(),
            analytics = koin.get<Analytics>(),
            telephonyManager = koin.get<TelephonyManager>(),
            wifiManager = koin.get<WifiManager>(),
        )
    }
}
