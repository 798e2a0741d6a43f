/*
 * Supplies the activity as both halves of an OwnerPair for view model resolution.
 */
package com.calvevia.melvolor.feature.live.settings

import owner.OwnerPair

class OwnerPairProvider(
    private val activity: LiveWallpaperSettingsActivity
) : Function0<OwnerPair> {
    override fun invoke(): OwnerPair = OwnerPair(activity, activity)
}
