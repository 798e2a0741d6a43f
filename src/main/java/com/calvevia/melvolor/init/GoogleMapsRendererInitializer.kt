/*
 * Chooses the Google Maps renderer at app startup: the legacy renderer for the listed Samsung
 * models, otherwise the latest one. It logs the choice with the device details, then initializes
 * Maps with it, and has no startup dependencies.
 */
package com.calvevia.melvolor.init

import android.content.Context
import android.os.Build
import androidx.startup.Initializer
import com.google.android.gms.maps.MapsInitializer
import timber.log.Timber

internal class GoogleMapsRendererInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val renderer = when {
            isLegacyRendererDevice() -> {
                Timber.w("------------------------------ " + Build.MODEL)
                MapsInitializer.Renderer.LEGACY
            }

            else -> {
                Timber.i(
                    "------------------------------ ${Build.MANUFACTURER} ${Build.MODEL}"
                )
                MapsInitializer.Renderer.LATEST
            }
        }
        Timber.i(
            "------------------------------ ${renderer.name} ${Build.MANUFACTURER} ${Build.MODEL}"
        )
        // The callback is empty, so the renderer Maps actually reports is neither checked nor
        // logged.
        MapsInitializer.initialize(/* context = */ context,/* renderer = */
            renderer /* callback = */
        ) { }
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return emptyList()
    }

    companion object {
        // Some Samsung models need the legacy Maps renderer
        fun isLegacyRendererDevice(): Boolean {
            val problematicSamsungModels = listOf(
                "SM-G960", "SM-G965", "SM-G970", "SM-G973",
                "SM-G975", "SM-A505", "SM-N960", "SM-G950", "SM-G955"
            )
            // Non-Samsung devices return false without any model check.
            return if (Build.MANUFACTURER.contains("samsung")) {
                // Both the device model and each entry are uppercased, and the check is
                // containment, so a model such as SM-G973F matches the SM-G973 entry.
                val model = Build.MODEL.uppercase()
                problematicSamsungModels.any { model.contains(it.uppercase()) }
            } else false
        }
    }
}
