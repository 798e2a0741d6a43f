/*
 * A navigation event whose only payload is one MapStyle.
 */
package app.mapstyles

import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.navigation.NavEvent

data class CustomiseMapStyle(val mapStyle: MapStyle) : NavEvent()
