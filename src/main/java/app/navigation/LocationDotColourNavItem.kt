/*
 * Navigation item for the location dot colour, whose default event carries the initial colour and
 * the last position.
 */
package app.navigation

import com.calvevia.melvolor.navigation.NavItem
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.R

/**
 * The default for navState reads initColor and lastLatLng, which Kotlin allows because they come
 * before it; a navState passed explicitly need not match them.
 */
data class LocationDotColourNavItem(
    val initColor: Int,
    val lastLatLng: LatLng?,
    @DrawableRes override val iconRes: Int = R.drawable.ic_colorize_24,
    @StringRes override val text: Int = R.string.location_dot_colour,
    override val navState: LocationDotColorPickerEvent =
        LocationDotColorPickerEvent(initColor, lastLatLng),
    override val testTag: String = "Location Dot Color"
) : NavItem() {
    override fun toString() =
        "LocationDotColourPicker(initColor=$initColor, lastLatLng=$lastLatLng, iconRes=$iconRes, text=$text, " +
            "navState=$navState, testTag=$testTag)"
}
