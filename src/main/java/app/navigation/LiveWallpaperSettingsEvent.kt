package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

/**
 * Opens the live wallpaper settings screen for the live config with this id.
 */
data class LiveWallpaperSettingsEvent(val liveConfigId: Long) : MainNavEvent()
