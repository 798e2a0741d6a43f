// Stand-in for the Maps 3D SDK's GoogleMap3D, which no registry serves here: no renderer; it keeps
// the camera and map mode it is given so that the app's camera work can be read back.
package com.google.android.gms.maps3d

import com.google.android.gms.maps3d.model.Camera

class GoogleMap3D internal constructor() {
    private var camera: Camera? = null
    var mapMode: Int = 0
        private set

    fun setCamera(camera: Camera) {
        this.camera = camera
    }

    fun getCamera(): Camera? = camera

    fun setMapMode(mode: Int) {
        mapMode = mode
    }
}
