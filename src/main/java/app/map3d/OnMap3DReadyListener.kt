/*
 * Listener for a ready 3D map; throwError rethrows by default.
 */
package app.map3d

interface OnMap3DReadyListener {
    fun onMapReady(googleMap3D: com.google.android.gms.maps3d.GoogleMap3D)

    fun throwError(error: Exception) {
        throw error
    }
}
