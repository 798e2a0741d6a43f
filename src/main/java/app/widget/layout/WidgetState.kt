package app.widget.layout

import com.calvevia.melvolor.live.widget.WidgetStatus

/**
 * State information for the widget display.
 *
 * A simple data class holding the current state of the Live Wallpaper widget.
 */
data class WidgetState(
    val status: WidgetStatus = WidgetStatus.INACTIVE,
    val locationName: String = "",
    val coordinates: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val lastUpdated: String = "",
    val error: String? = null
)
