/*
 * Packs many small lambdas into one Function1, and the index given at construction picks which one
 * runs. Index 0 registers view model factories in a Koin module, and indexes 1 to 7 return changed
 * copies of live wallpaper or settings state. Index 8 pauses and then destroys a dialog's map
 * view. Index 9 and every unlisted index set an accessibility content description, each with its
 * own text. Each branch casts its argument to the type it needs, so the wrong argument type for an
 * index throws ClassCastException, and branches that only act return Unit.
 */
package app.live.wallpaper

import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import app.settings2.LiveWallpaperSettingsState
import com.calvevia.melvolor.databinding.DialogLiveWallpaperBinding
import com.calvevia.melvolor.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.feature.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.feature.live.sheet.LiveWallpaperBottomSheetViewModel
import com.calvevia.melvolor.live.widget.LiveWallpaperWidgetViewModel
import com.calvevia.melvolor.model.view.communityStylesFetchFailed
import live.wallpaper.LiveWallpaperState
import org.koin.core.module.Module

class LiveWallpaperModule(@JvmField val index: Int) : Function1<Any?, Any?> {

    // The state copies replace only the fields they name
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                // Registers the four view models as Koin factories, so each request builds a new
                // instance. Factory indexes 0 to 3 must match the branches of
                // LiveWallpaperViewModelFactory.
                val module = value as Module
                module.factory<LiveWallpaperBottomSheetViewModel> { LiveWallpaperViewModelFactory(0)(this, it) as LiveWallpaperBottomSheetViewModel }
                module.factory<LiveWallpaperSettingsViewModel> { LiveWallpaperViewModelFactory(1)(this, it) as LiveWallpaperSettingsViewModel }
                module.factory<LiveWallpaperViewModel> { LiveWallpaperViewModelFactory(2)(this, it) as LiveWallpaperViewModel }
                module.factory<LiveWallpaperWidgetViewModel> { LiveWallpaperViewModelFactory(3)(this, it) as LiveWallpaperWidgetViewModel }
                Unit
            }
            // Resets preview and snapshot bookkeeping: the map style id becomes -1, the homing
            // count and next-snapshot delay become 0, and the pending style refresh, snapshot and
            // location-restart flags are cleared.
            1 -> (value as LiveWallpaperState).copy(isPreview = false, currentMapStyleId = -1L, refreshMapStyle = false,
                isSnapshotRequired = false, homingRequestCount = 0, acquireNextSnapshotAfter = 0L,
                restartLocationRequestsRequired = false)
            // Clears visibility and location requesting along with the pending style refresh,
            // snapshot and color-change flags.
            2 -> (value as LiveWallpaperState).copy(refreshMapStyle = false, isSnapshotRequired = false,
                isVisibleToUser = false, isRequestingLocation = false, shouldNotifyColorChange = false)
            // Index 5 differs only by clearing the flag that this one sets.
            3 -> (value as LiveWallpaperState).copy(isRequestingLocation = true)
            4 -> (value as LiveWallpaperState).copy(refreshMapSize = false)
            5 -> (value as LiveWallpaperState).copy(isRequestingLocation = false)
            6 -> (value as LiveWallpaperSettingsState).copy(isLoadingStyles = true)
            // Unlike index 6, this also shows the communityStylesFetchFailed alert.
            7 -> (value as LiveWallpaperSettingsState).copy(alert = communityStylesFetchFailed, isLoadingStyles = false)
            8 -> {
                val binding = value as DialogLiveWallpaperBinding
                // Pause runs before destroy, the same order an activity's lifecycle would call
                // them on the map view.
                binding.mapDefault.onPause()
                binding.mapDefault.onDestroy()
                Unit
            }
            9 -> {
                val receiver = value as SemanticsPropertyReceiver
                // Text read out by accessibility services while the widget is updating location
                // data.
                receiver.contentDescription = "Widget is updating location data"
                Unit
            }
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription =
                    "Live wallpaper not set. Double tap to open Melvolor app and configure live wallpaper."
                Unit
            }
        }
    }
}
