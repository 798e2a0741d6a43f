/*
 * Defines factories that capture their inputs and return state reducers or a toggle callback. The
 * reducers use copy, so any field not named keeps its previous value.
 */
package app.settings2

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.live.sheet.LiveWallpaperBottomSheetViewModel
import com.calvevia.melvolor.model.LocationTag
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import com.calvevia.melvolor.model.view.AlertRes
import app.cache.lastUpdateAttempt
import app.wallpaper.LiveWallpaperBottomSheetState
import java.util.Calendar

/**
 * Replaces the light destination and style. Whether the live wallpaper is running is queried when
 * the reducer is applied, not when it is built.
 */
val SettingsStateHandler = { configAndStyle: ConfigAndStyle, destination: LatLng, viewModel: LiveWallpaperBottomSheetViewModel ->
    { state: LiveWallpaperBottomSheetState ->
        state.copy(
            destinationLight = destination,
            configAndStyleLight = configAndStyle,
            isLiveWallpaperRunning = viewModel.settingsRepository.isLiveWallpaperRunning(),
        )
    }
}

/**
 * Only config is swapped inside configAndStyle, so the current style is kept. lastUpdated and
 * lastCacheUpdateAttempt are read at apply time. Event is cleared, so an observer forwarding
 * state.event then receives null.
 */
val SettingsStateHandler1 = { config: LiveConfig, viewModel: LiveWallpaperSettingsViewModel, alert: AlertRes ->
    { state: LiveWallpaperSettingsState ->
        state.copy(
            configAndStyle = state.configAndStyle.copy(config = config),
            lastUpdated = Calendar.getInstance().timeInMillis,
            alert = alert,
            event = null,
            lastCacheUpdateAttempt = viewModel.cacheRepository.lastUpdateAttempt()
        )
    }
}

/**
 * Returns a per-tag switch callback that writes to the repository first and then refreshes the
 * Compose state from it.
 */
val SettingsStateHandler2 = { repository: LocationFilterRepository, tag: LocationTag, enabledTags: MutableState<Set<LocationTag>> ->
    { enabled: Boolean ->
        repository.setTagEnabled(tag, enabled)
        // Reading back from the repository keeps the set matching what the repository holds.
        // Assigning a new value lets readers of this state recompose when it changes.
        enabledTags.value = repository.enabledTags
    }
}
