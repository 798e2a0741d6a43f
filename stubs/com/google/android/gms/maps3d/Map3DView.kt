// Stand-in for the Maps 3D SDK's Map3DView, which no registry serves here: a plain empty view
// whose map is ready once it is created (the renderer is a Play services host part).
package com.google.android.gms.maps3d

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class Map3DView(context: Context) : FrameLayout(context) {
    private var map: GoogleMap3D? = null

    fun onCreate(savedInstanceState: Bundle?) {
        if (map == null) map = GoogleMap3D()
    }

    fun getMap3DViewAsync(callback: OnMap3DViewReadyCallback) {
        Handler(Looper.getMainLooper()).post {
            map?.let { callback.onMap3DViewReady(it) }
                ?: callback.onError(IllegalStateException("Map3DView.onCreate was not called"))
        }
    }

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {
        map = null
    }
}
