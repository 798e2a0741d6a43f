/*
 * Shows a debug screen for a 3D map view inside an activity. onCreate looks up the Google Play
 * services package, calls AppServices.debug(), then sets Map3DDebugScreen as content. The
 * composable keeps camera values and status in remembered state and passes them to
 * Map3DDebugContent. That content's callback sets isInitialized. A launched effect shows a timeout
 * message if the flag is still false after its wait.
 */
package com.calvevia.melvolor.feature.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay
import logging.AppServices
import timber.log.Timber
import ui.ComposableHolder
import ui.Map3DDebugContent

class Map3DDebugActivity : ComponentActivity() {

    @Composable
    fun Map3DDebugScreen() {
        var enabled by remember { mutableStateOf(true) }
        var tilt by remember { mutableStateOf(45f) }
        var bearing by remember { mutableStateOf(0f) }
        var range by remember { mutableStateOf(1000f) }
        // Starting camera target: latitude 37.7749, longitude -122.4194.
        var currentLocation by remember { mutableStateOf(LatLng(37.7749, -122.4194)) }
        var cachedImagery by remember { mutableStateOf<Any?>(null) }
        var isInitialized by remember { mutableStateOf(false) }
        var statusMessage by remember { mutableStateOf<String?>(null) }
        // Key for the LaunchedEffect below. A new value cancels a pending wait and starts a fresh
        // 20-second one.
        var triggerKey by remember { mutableStateOf(0) }
        val timeoutMsg = "Maps 3D SDK initialization timed out. The experimental SDK may not be " +
                "compatible with this device."

        // Reports a timeout if the SDK has not initialized within 20 seconds
        LaunchedEffect(triggerKey) {
            if (!enabled) return@LaunchedEffect
            AppServices.debug()
            delay(20000L)
            // State is read again after the delay, so a callback that arrives during the 20
            // seconds suppresses the message.
            if (!isInitialized && enabled) {
                Timber.w(timeoutMsg)
                statusMessage = timeoutMsg
            }
        }

        Scaffold(
            topBar = ComposableHolder.topBar,
            content = {
                Map3DDebugContent(
                    triggerKey,
                    enabled,
                    tilt,
                    bearing,
                    range,
                    currentLocation,
                    cachedImagery,
                    isInitialized,
                    statusMessage,
                ) { isInitialized = true }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check Google Play Services version
        try {
            // getPackageInfo throws if the package is not installed. The empty catch lets startup
            // continue either way.
            packageManager.getPackageInfo("com.google.android.gms", 0).versionName
        } catch (e: Exception) {
        }
        AppServices.debug()

        setContent {
            Map3DDebugScreen()
        }
    }
}
