/*
 * Supplies animated-visibility content for the preference list by delegating to the activity's
 * location filter section.
 */
package app.settings2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity

/**
 * Reads locationRepository.value on each composition, using whatever repository the activity
 * currently holds.
 */
fun PreferenceListContent(activity: LiveWallpaperSettingsActivity): @Composable AnimatedVisibilityScope.() -> Unit = {
    activity.locationFilterSection(activity.locationRepository.value)
}
