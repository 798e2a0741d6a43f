/*
 * Koin definition that wires LiveWallpaperViewModel from eleven scope-resolved dependencies. These
 * are the window, wallpaper, notification and power services, the settings, live config and
 * location repositories, Analytics, a network state monitor and Resources.
 */
package com.calvevia.melvolor.di

import android.app.WallpaperManager
import android.content.res.Resources
import android.os.PowerManager
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.map2.NetworkStateMonitor

object LiveWallpaperViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Arguments are positional and follow the constructor order. Each is resolved by type
        // alone, so every type needs an unqualified binding, NotificationCompat.Builder included,
        // and a missing one makes Koin throw first.
        return LiveWallpaperViewModel(
                scope.get<WindowManager>(),
                scope.get<Resources>(),
                scope.get<SettingsRepository>(),
                scope.get<LiveConfigRepository>(),
                scope.get<LocationRepository>(),
                scope.get<WallpaperManager>(),
                scope.get<NotificationManagerCompat>(),
                scope.get<NotificationCompat.Builder>(),
                scope.get<Analytics>(),
                scope.get<PowerManager>(),
                scope.get<NetworkStateMonitor>())
    }
}
