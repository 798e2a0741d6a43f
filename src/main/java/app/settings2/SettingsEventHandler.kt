/*
 * Defines curried factories that bind the settings activity and return callbacks. State updates
 * are forwarded to the activity's event handler, style choices go to its style handler, and one
 * navigation event may start a permission request.
 */
package app.settings2

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.navigation.BackgroundLocationRational
import com.calvevia.melvolor.navigation.NavEvent

/**
 * Settings screen events
 */

val SettingsStateObserver: (LiveWallpaperSettingsActivity) -> (LiveWallpaperSettingsState) -> Unit = { activity ->
    { state ->
        activity.handleEvent(state.event)
    }
}

/**
 * The selected MapStyle is discarded, and onStyleSelected receives only the activity.
 */
val MapStyleSelectedHandler: (LiveWallpaperSettingsActivity) -> (MapStyle) -> Unit = { activity ->
    { _ ->
        activity.styleHandler().onStyleSelected(activity)
    }
}

/**
 * Only BackgroundLocationRational is acted on; any other NavEvent does nothing.
 */
val SettingsEventHandler = { activity: LiveWallpaperSettingsActivity ->
    { event: NavEvent ->
        if (event is BackgroundLocationRational) {
            // Passes null and an empty completion lambda, so no result is handled here.
            activity.permissionHelper.value.request(activity, null) {}
        }
    }
}

/**
 * Behaves exactly like MapStyleSelectedHandler and likewise ignores the style argument.
 */
val MapStyleChangedHandler: (LiveWallpaperSettingsActivity) -> (MapStyle) -> Unit = { activity ->
    { _ ->
        activity.styleHandler().onStyleSelected(activity)
    }
}
