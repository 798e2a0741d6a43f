/*
 * Binds one update mode into a no-argument click handler that first passes it to the given
 * callback, then to the activity's view model.
 */
package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.feature.live.settings.setUpdateMode
import com.calvevia.melvolor.model.UpdateMode

class UpdateModeSelectAction(
    private val setUpdateMode: (UpdateMode) -> Unit,
    private val updateMode: UpdateMode,
    private val activity: LiveWallpaperSettingsActivity
) : () -> Unit {
    override fun invoke() {
        setUpdateMode(updateMode)
        activity.viewModel.setUpdateMode(updateMode)
    }
}
