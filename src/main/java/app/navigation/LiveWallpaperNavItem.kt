/*
 * Navigation item defaulting to a live wallpaper label and a LiveWallpaperNavEvent built with 0L.
 */
package app.navigation

import com.calvevia.melvolor.navigation.NavItem
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvevia.melvolor.R

/**
 * navState is narrowed to LiveWallpaperNavEvent, and each default-constructed item gets its own
 * new event instance.
 */
data class LiveWallpaperNavItem(
    @DrawableRes override val iconRes: Int = R.drawable.ic_nordic_walking_24,
    @StringRes override val text: Int = R.string.live_wallpaper,
    override val navState: LiveWallpaperNavEvent = LiveWallpaperNavEvent(0L)
) : NavItem() {
    override fun toString() = "LiveWallpaper(iconRes=$iconRes, text=$text, navState=$navState)"
}
