/*
 * Immutable screen state, where every change makes a new instance through copy, as
 * StaticViewStateUpdater does.
 */
package evvinia

import android.graphics.Bitmap
import com.calvevia.melvolor.model.view.Alert

internal data class StaticViewState(
    val setAsHome: Boolean,
    val setAsLock: Boolean,
    val wallpaperBitmap: Bitmap?,
    val isLoading: Boolean,
    val wallpaperFileName: String,
    val alert: Alert?
)
