package app.navigation

import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.navigation.MainNavEvent

/**
 * Opens the styles sheet with the map's current style as its base.
 */
data class StylesEvent(val baseMapStyle: MapStyle) : MainNavEvent()
