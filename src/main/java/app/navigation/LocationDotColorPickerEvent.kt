/*
 * Navigation event carrying a colour Int and the last known position, which may be null.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent
import com.google.android.gms.maps.model.LatLng

data class LocationDotColorPickerEvent(
    val color: Int,
    val lastLatLng: LatLng?
) : MainNavEvent() {
    override fun toString() = "LocationDotColorPicker(color=$color, lastLatLng=$lastLatLng)"
}
