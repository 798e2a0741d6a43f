/*
 * Suspend block applied to a LiveConfig that overwrites its update mode with the stored mode.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.domain.LiveConfig

internal class UpdateModeConfigBlock(
    val mode: UpdateMode,
) : suspend (LiveConfig) -> Unit {
    override suspend fun invoke(liveConfig: LiveConfig) {
        liveConfig.updateMode = mode
    }
}
