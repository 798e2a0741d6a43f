package app.map

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calvevia.melvolor.model.view.MapState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The map controller the screens drive (implemented by GoogleMapView). Added as an observer of
 * its owner's lifecycle, it is created, resumed and destroyed with it.
 */
@Suppress("DEPRECATION")
interface Clearable : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()

    fun panToLatLng(latLng: LatLng, onIdle: () -> Unit)

    fun setBounds(bounds: LatLngBounds, onIdle: () -> Unit)

    fun moveCamera(latLng: LatLng?, zoom: Float?, onIdle: () -> Unit = {})

    fun setLocationDot(colour: Int, latLng: LatLng)

    suspend fun awaitSnapshot(): Bitmap?

    fun setMapState(mapState: MapState?, forceUpdate: Boolean)

    fun clear()

    fun asView(): View

    fun setZoom(zoom: Float?, onIdle: () -> Unit)
}
