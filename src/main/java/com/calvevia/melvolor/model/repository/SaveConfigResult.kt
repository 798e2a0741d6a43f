/*
 * Models a config save outcome: the saved config with its style, or a refusal at the tier's cap.
 */
package com.calvevia.melvolor.model.repository

import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.domain.ConfigAndStyle

sealed class SaveConfigResult {
    data class Success(val configAndStyle: ConfigAndStyle) : SaveConfigResult()
    /**
     * Carries the tier and its maximum so a caller can report why saving stopped.
     */
    data class LimitReached(val tier: UserTier, val maxConfigs: Int) : SaveConfigResult()
}
