/*
 * Stores the given config in state, setting the updated alert only when showAlert is true and the
 * config isn't a preview, otherwise clearing it.
 */
package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.view.liveWallpaperUpdated

suspend fun LiveWallpaperSettingsViewModel.postConfig(showAlert: Boolean, config: LiveConfig) {
    newState {
        copy(
            config = config,
            alert = if (showAlert && config.isPreview.not()) {
                liveWallpaperUpdated
            } else {
                null
            },
        )
    }
}
