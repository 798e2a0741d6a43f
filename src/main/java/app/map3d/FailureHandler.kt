/*
 * Reports a failed module task. Mode 0 labels the error as an availability check and any other
 * mode labels it as an installation. Both modes log through the installer's logger and then pass a
 * prefixed message to the callback.
 */
package app.map3d

import app.errors.MapErrorHandler
import com.google.android.gms.tasks.OnFailureListener

class FailureHandler(
    val callback: MapErrorHandler,
    val mode: Int
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        when (mode) {
            0 -> {
                Map3DModuleInstaller.logger.zzd().zzq("Error checking module availability:", exception)
                callback.invoke("Error checking module availability: ${exception.message}")
            }
            else -> {
                Map3DModuleInstaller.logger.zzd().zzq("Error installing module: ", exception.message)
                callback.invoke("Error installing module: ${exception.message}")
            }
        }
    }
}
