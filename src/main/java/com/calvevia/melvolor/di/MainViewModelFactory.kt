/*
 * Koin definition that resolves each MainViewModel dependency into a local, then passes them
 * positionally to the constructor.
 */
package com.calvevia.melvolor.di

import android.content.res.Resources
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.feature.main.MainViewModel
import com.calvevia.melvolor.model.FilesRepository
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.repository.UserRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import android.content.Context
import org.koin.core.qualifier.named

/**
 * Builds MainViewModel from nine typed dependencies plus one named Boolean flag. The parameters
 * holder is not used.
 */
object MainViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The Context comes from the scope, so it is whichever Context binding the module
        // registers.
        val applicationContext = scope.get<Context>()
        val resources = scope.get<Resources>()
        val settingsRepository = scope.get<SettingsRepository>()
        val locationRepository = scope.get<LocationRepository>()
        val liveConfigRepository = scope.get<LiveConfigRepository>()
        val userRepository = scope.get<UserRepository>()
        val filesRepository = scope.get<FilesRepository>()
        val analyticsTracker = scope.get<Analytics>()
        val mapStyleRepository = scope.get<MapStyleRepository>()
        // The Boolean is looked up under the named qualifier "isInstantApp". An unqualified
        // Boolean lookup would not match that binding, and Koin throws if no definition carries
        // this name.
        val isInstantAppQualifier = named("isInstantApp")
        val isInstantApp = scope.get<Boolean>(isInstantAppQualifier)
        // Argument order differs from lookup order: mapStyleRepository is passed before
        // userRepository and filesRepository, as the constructor expects. Reordering the locals
        // above is harmless, but reordering these arguments is not.
        return MainViewModel(
                applicationContext,
                resources,
                settingsRepository,
                locationRepository,
                liveConfigRepository,
                mapStyleRepository,
                userRepository,
                filesRepository,
                analyticsTracker,
                isInstantApp)
    }

}
