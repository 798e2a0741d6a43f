/*
 * Projects a latitude/longitude through the engine's map view to a pixel point. When the snapshot
 * bitmap size differs from the window size, the point is rescaled to match the scaled snapshot.
 * Returns null when there is no map view or no projection.
 */
package com.calvevia.melvolor.feature.live

import android.graphics.Point
import com.google.android.gms.maps.model.LatLng
import timber.log.Timber

internal class ToScreenLocation(private val engine: MapEngine, private val latLng: LatLng, private val service: LiveWallpaperService) {
    suspend fun run(): Point? {
        val point = engine.mapView?.toScreenPoint(latLng.latitude, latLng.longitude)
        if (point != null) {
            val (bitmapWidth, bitmapHeight) = service.viewModel.computeBitmapSize()
            val winWidth = service.viewModel.getWindowWidth()
            val winHeight = service.viewModel.targetHeight
            if (bitmapWidth != winWidth || bitmapHeight != winHeight) {
                // For example, a 540x960 bitmap in a 1080x1920 window gives scale 2.0 on both
                // axes, so (100, 250) becomes (200, 500); toInt drops fractions.
                val scaleX = winWidth.toFloat() / bitmapWidth
                val scaleY = winHeight.toFloat() / bitmapHeight
                val transformed = Point(
                    (point.x * scaleX).toInt(),
                    (point.y * scaleY).toInt()
                )
                Timber.d("Projected: $point -> Transformed: $transformed")
                return transformed
            }
        }
        return point
    }
}
