package app.map2

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import app.task.NetworkMonitorTask
import com.calvevia.melvolor.analytics.Analytics

class NetworkStateMonitor(
    val connectivityManager: ConnectivityManager,
    val analytics: Analytics,
    val wifiManager: WifiManager,
    val telephonyManager: TelephonyManager
) {
    var enabled: Boolean = true
    /**
     * Initialised after the constructor properties and enabled, so all of them are already set
     * when this is handed to the task.
     */
    val monitor = NetworkMonitorTask(this, 1)
}
