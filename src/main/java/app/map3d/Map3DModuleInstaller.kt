package app.map3d

import android.content.Context
import app.compose.MapInitOrZoomAction
import app.errors.MapErrorHandler
import app.modules.ModuleInstaller
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.internal.maps3d.zze

class Map3DModuleInstaller(context: Context) : ModuleInstaller {
    val client = ModuleInstall.getClient(context)

    var installed = false

    /**
     * The default handler ignores every message.
     */
    var onMessage: (String) -> Unit = LogAction.logSuccess
    var onDismiss: () -> Unit = CancelEvent.defaultAction

    /**
     * A generic wrapper for checking and installing a GMS module.
     * @param onSuccess Called if the module is available.
     * @param onError Called on any error.
     */
    override fun ensureModuleAvailable(onSuccess: MapInitOrZoomAction, onError: MapErrorHandler) {
        // The check is asynchronous. The task either succeeds or fails, so only one of the two
        // listeners below reacts.
        val task = client.areModulesAvailable(apiFeature)
        task.addOnSuccessListener { response ->
            if (response.areModulesAvailable()) {
                // The module is already available, proceed immediately.
                onSuccess()
            } else {
                // The module is not available, so we must install it.
                val installRequest = ModuleInstallRequest.newBuilder().addApi(apiFeature).build()
                // Both success and failure are handled on this path; onSuccess is called once the
                // install request succeeds.
                client.installModules(installRequest)
                    .addOnSuccessListener { onSuccess() }
                    .addOnFailureListener(
                        FailureHandler(
                            onError,
                            1
                        )
                    )
            }
        }
        // Mode 0 marks availability-check failures; install failures use mode 1.
        task.addOnFailureListener(
            FailureHandler(
                onError,
                0
            )
        )
    }

    companion object {
        @JvmField
        val logger: zze = zze.zza("Map3DModuleInstaller")

        @JvmField
        val apiFeature = LocationDotColorPicker()
    }
}
