/*
 * Plain holder that exposes a Context as a read-only property.
 */
package evvinia

import android.content.Context

class WallpaperNavigator(val context: Context)
