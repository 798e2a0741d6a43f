/*
 * Puts the MapController operations onto a Google Maps SupportMapFragment. The fragment asks for
 * the map asynchronously once its activity exists and stores the map it receives in onMapReady;
 * every controller call then goes through that stored reference. Until the map is ready, those
 * calls do nothing. The map type and style come from MapViewModel, and a changed type is sent back
 * to it.
 */
package com.calvevia.melvolor.ui.map.google

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.calvevia.melvolor.model.MapStyle
import extensions.hasLocationPermission
import extensions.toBitmapDescriptor
import map.MapController
import map.MapViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class GoogleMapFragment :
    SupportMapFragment(),
    MapController,
    OnMapReadyCallback,
    GoogleMap.OnMyLocationButtonClickListener,
    GoogleMap.OnMyLocationClickListener {

    /**
     * Stays null until onMapReady assigns it, which is why every use goes through a safe call.
     */
    private var googleMap: GoogleMap? = null
    private val viewModel: MapViewModel by viewModel()
    private var zoomLevel: Float = 15f

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The map arrives later through onMapReady, because this fragment registers itself as the
        // callback.
        getMapAsync(this)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // Assigned first because moveCamera and applyMapStyle below read this field and would do
        // nothing while it is null.
        this.googleMap = googleMap
        with(googleMap) {
            // Without location permission the camera jumps to a fixed point at zoom 15 instead of
            // following the user.
            if (requireContext().hasLocationPermission()) {
                viewModel.enableLocationEngine(true)
                setOnMyLocationClickListener(this@GoogleMapFragment)
                setOnMyLocationButtonClickListener(this@GoogleMapFragment)
            } else {
                // center on amsterdam when no location permission has been granted
                moveCamera(52.371807, 4.896029, 15f)
            }
            // Hides the built-in my-location button, even when its click listener has just been
            // registered.
            uiSettings.isMyLocationButtonEnabled = false
            applyMapStyle(viewModel.getMapStyle())
        }
    }

    /**
     * A null style changes nothing. The type is applied before the style, so a style that throws
     * is only logged and the type change still holds.
     */
    override fun applyMapStyle(style: MapStyle?) {
        style?.let {
            applyMapType(it.type)
            try {
                googleMap?.setMapStyle(it.options)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    private fun applyMapType(type: Int) {
        // When the map is not ready, null differs from any type, so the view model still records
        // the requested type.
        if (googleMap?.mapType != type) {
            googleMap?.mapType = type
            viewModel.setMapType(type)
        }
    }

    /**
     * A null zoom keeps the current camera zoom. For example, moveCamera(52.0, 4.0, null) at
     * camera zoom 12 animates to that point at zoom 12.
     */
    override fun moveCamera(lat: Double, lng: Double, zoom: Float?): Unit =
         googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom ?: currentZoom()))
             ?: Unit

    override fun clearIfNotShown(shown: Boolean) {
        // Only an unshown state (false) wipes the map.
        when (shown) {
            false -> googleMap?.clear()
            else -> Unit
        }
    }

    override fun clear() {
        googleMap?.clear()
    }

    /**
     * A padding of 0 lets the bounds reach the map edges.
     */
    override fun zoomToBounds(bounds: LatLngBounds) =
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0)) ?: Unit

    override fun showLocationDot(lat: Double, lng: Double) {
        // Removes every marker and overlay first, so only the new dot remains.
        googleMap?.clear()
        googleMap?.let { map ->
            val options = MarkerOptions().position(LatLng(lat, lng))
            options.icon(viewModel.getMapConfig().locationDot?.toBitmapDescriptor())
            map.addMarker(options)
        }
    }

    override fun updateZoom(zoom: Float) {
        zoomLevel = zoom
        googleMap?.animateCamera(CameraUpdateFactory.zoomTo(zoom))
    }

    /**
     * Falls back to 15 when there is no map or camera position.
     */
    override fun currentZoom(): Float = googleMap?.cameraPosition?.zoom ?: 15f

    /**
     * Returning false lets the map's default handling of the button run.
     */
    override fun onMyLocationButtonClick(): Boolean = false

    override fun onMyLocationClick(location: Location) = Unit

    override fun snapshot() {
        // The view model serves as the snapshot callback and receives the bitmap.
        googleMap?.snapshot(viewModel)
    }
}
