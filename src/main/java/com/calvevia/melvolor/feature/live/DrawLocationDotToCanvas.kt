/*
 * Draws the location dot bitmap onto a canvas at a map location's screen point; that point is
 * computed on the main thread.
 */
package com.calvevia.melvolor.feature.live

import android.graphics.Canvas
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun drawLocationDotToCanvas(engine: MapEngine, location: LatLng, canvas: Canvas) {
    engine.ensureInitialized()
    val point = withContext(Dispatchers.Main) {
        ToScreenLocation(engine, location, engine.service).run()
    }
    if (point != null) {
        engine.locationDotBitmap?.let { bitmap ->
            val left = point.x - bitmap.width / 2
            val top = point.y - bitmap.height
            canvas.drawBitmap(bitmap, left.toFloat(), top.toFloat(), engine.paint)
        }
    }
}
