/*
 * Puts MapController onto a fragment whose layout comes from a view binding holding a mapView. It
 * inflates the binding in onCreateView and passes the start, stop, low-memory and destroy events
 * on to that mapView. Of the controller methods, updateZoom stores its value and currentZoom
 * returns a constant.
 */
package com.calvevia.melvolor.ui.map.mapbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BindingFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.calvevia.melvolor.model.MapStyle
import databinding.FragmentMapboxBinding
import map.MapController
import map.MapViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapBoxFragment : BindingFragment<FragmentMapboxBinding>(), MapController {
    private val viewModel: MapViewModel by viewModel()
    private var zoomLevel: Float = 15f

    override fun updateZoom(zoom: Float) {
        zoomLevel = zoom
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding has to be set here, because each lifecycle override below reads binding()
        // and so relies on onCreateView having run first.
        setBinding(FragmentMapboxBinding.inflate(inflater, container, false))
        return binding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view receives destroy only after the fragment's own destroy handling has
        // finished.
        binding().mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding().mapView.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        binding().mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding().mapView.onStop()
    }

    override fun applyMapStyle(style: MapStyle?) {

    }

    override fun moveCamera(lat: Double, lng: Double, zoom: Float?) {

    }

    override fun clearIfNotShown(shown: Boolean) {

    }

    override fun clear() {

    }

    override fun zoomToBounds(bounds: LatLngBounds) {

    }

    override fun showLocationDot(lat: Double, lng: Double) {

    }

    /**
     * 15 is the same fallback zoom that GoogleMapFragment uses.
     */
    override fun currentZoom(): Float = 15f

    override fun snapshot() {

    }
}
