/*
 * Turns sensor readings into shake signals: the first three values are divided by standard
 * gravity, combined into one vector magnitude and compared with a threshold, and the listener is
 * called when it is exceeded. Both callbacks return early while CrashShield reports this object as
 * crashing.
 */
package app.common

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.foundation.text.b_2
import safety.CrashShield
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    @JvmField
    var listener: b_2? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            listener?.run {
                // Readings of (0, 0, 24.5) give about 2.5 g and trigger the listener; with no
                // listener set, nothing is computed.
                val sensorValueX = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val sensorValueY = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val sensorValueZ = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()
                val gForce = sqrt(
                    sensorValueZ * sensorValueZ
                    + (sensorValueY * sensorValueY + sensorValueX * sensorValueX)
                )
                // A total acceleration above 2.3 g counts as a shake.
                if (gForce > 2.3) {
                    e()
                }
            }
        } catch (e: Throwable) {
            // Any throwable is handed to CrashShield instead of propagating out of the sensor
            // callback.
            CrashShield.handleThrowable(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
    }
}
