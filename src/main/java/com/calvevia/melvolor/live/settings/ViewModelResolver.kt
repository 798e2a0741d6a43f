package com.calvevia.melvolor.live.settings

import org.koin.core.scope.Scope
import resolver.resolveViewModel
import app.viewmodel.owners.ViewModelOwners
import app.viewmodel.owners.ViewModelRequest

/**
 * Resolves the [LiveWallpaperSettingsViewModel] from the given Koin scope,
 * using the store and saved-state owners supplied by [ownersProvider].
 */
class ViewModelResolver(
    private val ownersProvider: () -> ViewModelOwners,
    private val scope: Scope,
) : () -> LiveWallpaperSettingsViewModel {
    override fun invoke(): LiveWallpaperSettingsViewModel {
        // Owners are fetched on every call, not when the resolver is built, so each resolve reads
        // them then.
        val owners = ownersProvider()
        // The store and saved-state owners both come from the same owners value.
        return scope.resolveViewModel(
            ViewModelRequest(
                LiveWallpaperSettingsViewModel::class,
                null,
                null,
                storeOwner = owners.storeOwner,
                savedStateRegistryOwner = owners.savedStateRegistryOwner,
            ),
        )
    }
}
