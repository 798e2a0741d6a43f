// Stand-in for the Maps 3D SDK's OnMap3DViewReadyCallback, which no registry serves here.
package com.google.android.gms.maps3d

interface OnMap3DViewReadyCallback {
    fun onMap3DViewReady(googleMap3D: GoogleMap3D)

    fun onError(error: Exception) {
        throw error
    }
}
