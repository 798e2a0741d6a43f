/*
 * Navigation event carrying the saved MapStyle, which is returned to the caller.
 */
package app.customise

import com.calvevia.melvolor.model.domain.MapStyle

data class SavedAndExit(val mapStyle: MapStyle) : StyleNavEvent()
