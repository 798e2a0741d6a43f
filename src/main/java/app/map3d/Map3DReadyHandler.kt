/*
 * Completes the setup of a 3D map view once the remote map is ready. It forwards the map to the
 * app's GoogleMap3DView, attaches a logo image the first time, and removes any view still held in
 * d.
 */
package app.map3d

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.ViewGroup
import com.google.android.gms.maps3d.Map3DView
import com.calvevia.melvolor.feature.map.google3d.GoogleMap3DView

class Map3DReadyHandler(
    val mapView: GoogleMap3DView,
    val map3DView: Map3DView
): OnMap3DReadyListener {

    override fun onMapReady(googleMap3D: RemoteMap3D) {
        mapView.onMapReady(googleMap3D)

        // Add the Maps logo once
        if (map3DView.b == null) {
            // The ImageView is stored in b before it is added, so a later ready call finds b set
            // and does not add a second logo.
            map3DView.b = ImageView(map3DView.context).also {
                it.setImageResource(R.drawable.mapslogo_light_56x20_with_2_stroke_color_60x22)
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START)
                params.setMargins(5, 5, 5, 5)
                it.layoutParams = params
            }
            map3DView.addView(map3DView.b)
        }

        val loadingIndicator = map3DView.d
        if(loadingIndicator != null) {
            map3DView.removeView(loadingIndicator)
            // d is cleared after removal so that a repeated ready call skips this block.
            map3DView.d = null
        }

    }

    override fun throwError(error: Exception) {
        throw error
    }

}
