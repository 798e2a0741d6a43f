/*
 * Extension functions on MapView that suspend the calling coroutine until a ContinuationCallback
 * passed to j resumes it with a WallpaperResult, then act on that result. drawLocation replaces
 * any markers with at most one, and moveToLatLng moves the camera. Each call fetches its own
 * WallpaperResult, so the two share no state and can be called in any order.
 */
package com.calvevia.melvolor.extensions

import android.graphics.drawable.Drawable
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.coroutines.suspendCoroutine
import app.location.ContinuationCallback
import maps.CameraUpdates
import maps.WallpaperResult
import util.PerformQueryWithIdLambda

suspend fun MapView.drawLocation(latLng: LatLng?, drawable: Drawable?) {
    // Suspends until the map is ready
    val map: WallpaperResult = suspendCoroutine { continuation -> this.j(ContinuationCallback(continuation, 0)) }
    // Clearing comes first and does not depend on the arguments, so a null latLng or drawable
    // leaves the map with no markers at all.
    map.clear()
    if (latLng != null && drawable != null) {
        map.addMarker(MarkerOptions().apply {
            position(latLng)
            icon(PerformQueryWithIdLambda.convertToIcon(drawable))
        })
    }
}

suspend fun MapView.moveToLatLng(latLng: LatLng?, zoom: Float?) {
    // Suspends until the map is ready
    val map: WallpaperResult = suspendCoroutine { continuation -> this.j(ContinuationCallback(continuation, 1)) }
    // A null zoom falls back to 13.0f, and a given zoom such as 5f is passed through unchanged.
    map.moveCamera(CameraUpdates.newLatLngZoom(latLng, zoom ?: 13.0f))
}
