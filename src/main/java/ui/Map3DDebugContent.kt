/*
 * Builds the 3D map debug screen: status lines above a Map3DView whose camera is set from the
 * given location, tilt, bearing and range. The view is created and its lifecycle started in
 * factory and destroyed in onRelease. Each update asks for the map asynchronously, sets the camera
 * again and reports readiness through onInitialized.
 */
package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps3d.GoogleMap3D
import com.google.android.gms.maps3d.Map3DView
import com.google.android.gms.maps3d.OnMap3DViewReadyCallback
import com.google.android.gms.maps3d.model.camera
import com.google.android.gms.maps3d.model.latLngAltitude
import timber.log.Timber

/** The 3D map debug screen's pieces. */
object ComposableHolder {
    /**
     * A fixed title with no navigation or actions.
     */
    val topBar: @Composable () -> Unit = { TopAppBar(title = { Text("Map 3D Debug") }) }
}

/**
 * The 3D map at [currentLocation] with the camera's tilt, bearing and range, under the screen's
 * state: the status message (the initialization timeout), or whether the SDK is initialized.
 * [triggerKey] recreates the map; a disabled screen shows no map. [onInitialized] tells the screen
 * that the map is ready.
 */
@Composable
fun Map3DDebugContent(
    triggerKey: Int,
    enabled: Boolean,
    tilt: Float,
    bearing: Float,
    range: Float,
    currentLocation: LatLng,
    cachedImagery: Any?,
    isInitialized: Boolean,
    statusMessage: String?,
    onInitialized: () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // The status message wins over the init state, so a timeout text stays shown even once
        // initialization is reported.
        Text(statusMessage ?: if (isInitialized) "Maps 3D SDK initialized" else "Initializing Maps 3D SDK…")
        // Four decimals, so a latitude of 48.85837 prints as 48.8584.
        Text("Location: %.4f, %.4f".format(currentLocation.latitude, currentLocation.longitude))
        // Whole numbers only: a tilt of 67.5 prints as 68.
        Text("Tilt: %.0f°  Bearing: %.0f°  Range: %.0f m".format(tilt, bearing, range))
        if (enabled) {
            // A new triggerKey discards this keyed subtree, so onRelease destroys the old view and
            // factory builds a fresh one.
            key(triggerKey) {
            // update runs after creation and again whenever the values it reads change, so every
            // change of tilt, bearing, range or location sets the camera again.
            AndroidView(
                factory = { context -> Map3DView(context).apply { onCreate(null) } },
                onRelease = { view -> view.onDestroy() },
                modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 16.dp),
                update = { view ->
                    view.getMap3DViewAsync(object : OnMap3DViewReadyCallback {
                        override fun onMap3DViewReady(googleMap3D: GoogleMap3D) {
                            googleMap3D.setCamera(camera {
                                // The centre sits at altitude 0; range is the camera's distance
                                // from that centre.
                                center = latLngAltitude {
                                    latitude = currentLocation.latitude
                                    longitude = currentLocation.longitude
                                    altitude = 0.0
                                }
                                // this. names the camera builder's field, which the parameter of
                                // the same name would otherwise shadow; the right side is still
                                // the parameter.
                                this.tilt = tilt.toDouble()
                                heading = bearing.toDouble()
                                this.range = range.toDouble()
                            })
                            // Called on every ready callback, so onInitialized can run more than
                            // once for one view.
                            onInitialized()
                        }

                        override fun onError(error: Exception) {
                            // Errors are only logged with the key; the status text is not changed
                            // here.
                            Timber.e(error, "Map 3D key %d", triggerKey)
                        }
                    })
                }
            )
            }
        }
    }
}
