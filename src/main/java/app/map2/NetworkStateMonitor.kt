package app.map2

import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.calvevia.melvolor.analytics.Analytics

class NetworkStateMonitor(
    val connectivityManager: ConnectivityManager,
    val analytics: Analytics,
    val wifiManager: WifiManager,
    val telephonyManager: TelephonyManager
) {
    var enabled: Boolean = true

    /**
     * Registered on the default network by the live wallpaper view model; keeps enabled in step
     * with whether a network is available.
     */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            enabled = true
        }

        override fun onLost(network: Network) {
            enabled = false
        }
    }

    /** How good the active network is, from best to none. */
    enum class NetworkQuality { EXCELLENT, GOOD, MODERATE, POOR, NONE }
}
