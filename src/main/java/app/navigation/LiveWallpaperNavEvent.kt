package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

/**
 * Opens the system live wallpaper preview for the stored live config with this id.
 */
data class LiveWallpaperNavEvent(val liveConfigId: Long) : MainNavEvent()
