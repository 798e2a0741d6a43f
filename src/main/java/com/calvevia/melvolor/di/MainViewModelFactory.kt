package com.calvevia.melvolor.di

import android.content.res.Resources
import com.calvevia.melvolor.analytics.AnalyticsTracker
import com.calvevia.melvolor.feature.main.MainViewModel
import com.calvevia.melvolor.model.FilesRepository
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.repository.UserRepository
import org.koin.core.scope.Scope
import parameter.ParametersHolder
import qualifier.Qualifiers

/**
 * Builds MainViewModel from eight typed dependencies plus one named Boolean flag. The parameters
 * holder is not used.
 */
object MainViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val resources = scope.b(null, Resources::class, null) as Resources
        val settingsRepository = scope.b(null, SettingsRepository::class, null) as SettingsRepository
        val locationRepository = scope.b(null, LocationRepository::class, null) as LocationRepository
        val liveConfigRepository = scope.b(null, LiveConfigRepository::class, null) as LiveConfigRepository
        val userRepository = scope.b(null, UserRepository::class, null) as UserRepository
        val filesRepository = scope.b(null, FilesRepository::class, null) as FilesRepository
        val analyticsTracker = scope.b(null, AnalyticsTracker::class, null) as AnalyticsTracker
        val mapStyleRepository = scope.b(null, MapStyleRepository::class, null) as MapStyleRepository
        // This name must match the qualifier the instant-app flag is bound under, so it stays
        // apart from any other Boolean.
        val isInstantAppQualifier = Qualifiers.named("isInstantApp")
        // A null result fails this non-null cast instead of falling back to false.
        val isInstantApp = scope.b(null, Boolean::class, isInstantAppQualifier) as Boolean
        // mapStyleRepository is passed fifth even though it is fetched last. The order follows the
        // constructor, not the locals above.
        return MainViewModel(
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
