package com.calvevia.melvolor.di

import android.app.WallpaperManager
import android.content.res.Resources
import android.os.PowerManager
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calvevia.melvolor.analytics.AnalyticsTracker
import com.calvevia.melvolor.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import parameter.ParametersHolder
import preferences.PreferencesHelper

/**
 * Builds LiveWallpaperViewModel from eleven dependencies, none of them named. The parameters
 * holder is ignored.
 */
object LiveWallpaperViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // All eleven arguments are positional and must follow the constructor order. Each cast
        // throws if its result is null or of the wrong type.
        return LiveWallpaperViewModel(
                scope.b(null, WindowManager::class, null) as WindowManager,
                scope.b(null, Resources::class, null) as Resources,
                scope.b(null, SettingsRepository::class, null) as SettingsRepository,
                scope.b(null, LiveConfigRepository::class, null) as LiveConfigRepository,
                scope.b(null, LocationRepository::class, null) as LocationRepository,
                scope.b(null, WallpaperManager::class, null) as WallpaperManager,
                scope.b(null, NotificationManagerCompat::class, null) as NotificationManagerCompat,
                scope.b(null, NotificationCompat.Builder::class, null) as NotificationCompat.Builder,
                scope.b(null, AnalyticsTracker::class, null) as AnalyticsTracker,
                scope.b(null, PowerManager::class, null) as PowerManager,
                scope.b(null, PreferencesHelper::class, null) as PreferencesHelper)
    }
}
