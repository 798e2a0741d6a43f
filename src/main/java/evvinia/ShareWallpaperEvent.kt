/*
 * Navigation event carrying the content URI of the wallpaper to share.
 */
package evvinia

import android.net.Uri

internal data class ShareWallpaperEvent(val uri: Uri) : StaticNavEvent() {
    override fun toString(): String = "ShareSavedWallpaper(uri=$uri)"
}
