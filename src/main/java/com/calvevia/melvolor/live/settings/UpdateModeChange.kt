/*
 * Sets the receiving LiveConfig's updateMode to the given mode and needs no view model, so the
 * caller supplies the config.
 */
package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.domain.LiveConfig

class UpdateModeChange internal constructor(private val mode: UpdateMode) {
    suspend operator fun LiveConfig.invoke() {
        updateMode = mode
    }
}
