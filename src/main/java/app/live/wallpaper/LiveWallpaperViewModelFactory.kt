/*
 * Builds one of four live wallpaper view models, picked by the index fixed at construction, and
 * resolves each constructor argument from the Koin scope. The indexes match the factory
 * registrations in LiveWallpaperModule's index 0 branch: 0 is the bottom sheet, 1 the settings, 2
 * the wallpaper view model itself, and 3 or any other index the widget. The parameters holder is
 * never read. A dependency missing from the scope makes the scope lookup throw, so every type
 * requested here must be declared in the graph.
 */
package app.live.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.content.res.Resources
import android.os.PowerManager
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import cache.CacheCleaner
import app.map2.NetworkStateMonitor
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.feature.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.feature.live.sheet.LiveWallpaperBottomSheetViewModel
import com.calvevia.melvolor.live.widget.LiveWallpaperWidgetViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveWallpaperViewModelFactory(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Every dependency is fetched from the scope by class alone, with no qualifier or parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (index) {
            0 -> LiveWallpaperBottomSheetViewModel(
                scope.get<LiveConfigRepository>(),
                scope.get<LocationRepository>(),
                scope.get<SettingsRepository>())
            1 -> {
                // The dependencies are fetched in a different order from the constructor's
                // parameters, which take resources first. Any change must follow the constructor's
                // parameter order, not the order of these lines.
                val liveConfigRepository = scope.get<LiveConfigRepository>()
                val locationRepository = scope.get<LocationRepository>()
                val mapStyleRepository = scope.get<MapStyleRepository>()
                val resources = scope.get<Resources>()
                // The CacheCleaner from the scope is passed as the settings view model's fifth
                // argument.
                val bitmapCache = scope.get<CacheCleaner>()
                LiveWallpaperSettingsViewModel(resources, liveConfigRepository, locationRepository,
                    mapStyleRepository, bitmapCache, scope.get<SettingsRepository>())
            }
            // Needs the most bindings of any branch: besides the repositories, WindowManager,
            // WallpaperManager, PowerManager, notification types, Analytics and
            // NetworkStateMonitor must all be available in the scope.
            2 -> LiveWallpaperViewModel(scope.get<WindowManager>(),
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
            else -> LiveWallpaperWidgetViewModel(scope.get<Context>(),
                scope.get<LocationRepository>(),
                scope.get<LiveConfigRepository>(),
                scope.get<Analytics>())
        }
    }
}
