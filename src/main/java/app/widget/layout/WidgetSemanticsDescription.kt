/*
 * Extension helpers that set the contentDescription of a Glance element. The layout classes call
 * them inside remembered semantics lambdas.
 */
package app.widget.layout

import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription

import com.calvevia.melvolor.live.widget.WidgetSize

/**
 * Only LARGE reads the location name. SMALL and MEDIUM both read the coordinates, giving the same
 * text as the single-argument overload below.
 */
internal fun SemanticsPropertyReceiver.widgetSemanticsDescription(data: WidgetState, size: WidgetSize) {
    when (size) {
        WidgetSize.SMALL -> {
            contentDescription = "Coordinates: ${data.coordinates}"
        }

        WidgetSize.MEDIUM -> {
            contentDescription = "Coordinates: ${data.coordinates}"
        }

        WidgetSize.LARGE -> {
            contentDescription = "Current location: ${data.locationName}"
        }
    }
}


internal fun SemanticsPropertyReceiver.widgetSemanticsDescription(data: WidgetState) {
    contentDescription = "Coordinates: ${data.coordinates}"
}

/**
 * lastUpdated is inserted as is, so the spoken text keeps whatever format that value already has.
 */
internal fun SemanticsPropertyReceiver.widgetSemanticsDescriptionUpdated(data: WidgetState) {
    contentDescription = "Last updated: ${data.lastUpdated}"
}

internal fun SemanticsPropertyReceiver.widgetSemanticsDescriptionTitle(data: WidgetState) {
    contentDescription = "Current location: ${data.locationName}"
}

/**
 * The two status helpers take no data and set a fixed message.
 */
internal fun SemanticsPropertyReceiver.loadingStatusSemantics() {
    contentDescription = "Widget is updating location data"
}

internal fun SemanticsPropertyReceiver.inactiveStatusSemantics() {
    contentDescription = "Live wallpaper not set. Double tap to open Melvolor app and configure live wallpaper."
}
