/*
 * Navigation event asking to open the given URI in an external viewer.
 */
package evvinia

import android.net.Uri

internal data class ViewWallpaperEvent(val uri: Uri) : StaticNavEvent() {
    override fun toString(): String = "ViewSavedWallpaper(uri=$uri)"
}
