/*
 * Resolves the settings view model from a Koin scope on each invoke, using whatever owner pair
 * ownerProvider returns at that moment.
 */
package com.calvevia.melvolor.feature.live.settings

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.scope.Scope
import params.ViewModelParams
import resolve.BitmapUtils

class LiveWallpaperSettingsViewModelProvider(
    private val ownerProvider: OwnerPairProvider,
    private val scope: Scope
) : Function0<LiveWallpaperSettingsViewModel> {
    override fun invoke(): LiveWallpaperSettingsViewModel =
        (ownerProvider.invoke()).run {
            // Both casts throw ClassCastException at invoke time if the owner pair holds objects
            // lacking these interfaces.
            val params = ViewModelParams(
                LiveWallpaperSettingsViewModel::class,
                null,
                null,
                storeOwner as ViewModelStoreOwner,
                registryOwner as SavedStateRegistryOwner
            )
            BitmapUtils.resolveViewModel(scope, params)
        }
}
