package com.calvevia.melvolor.di

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.calvevia.melvolor.analytics.AnalyticsTracker
import network.PreferencesHelper
import org.koin.core.scope.Scope
import parameter.ParametersHolder

object PreferencesHelperDefinition : (Scope, ParametersHolder) -> PreferencesHelper {
    override fun invoke(koin: Scope, parameters: ParametersHolder): PreferencesHelper {

        // Four lookups by type, run in the order written. Each manager comes from the scope rather
        // than from a Context, and any wrong type fails its cast.
        return PreferencesHelper(
            connectivityManager = koin.b(null, ConnectivityManager::class, null) as ConnectivityManager,
            analytics = koin.b(null, AnalyticsTracker::class, null) as AnalyticsTracker,
            telephonyManager = koin.b(null, TelephonyManager::class, null) as TelephonyManager,
            wifiManager = koin.b(null, WifiManager::class, null) as WifiManager,
        )
    }
}
