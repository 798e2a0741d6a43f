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

/**
 * index must equal the index LiveWallpaperModule uses for the same view model. Indexes 0 to 2 are
 * fixed, and any other value builds the widget view model.
 */
class LiveWallpaperViewModelFactory(@JvmField val index: Int) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Every dependency is fetched from the scope by class alone, with no qualifier or parameters.
     */
    override fun invoke(module: Scope, parms: ParametersHolder): Any {
        return when (index) {
            0 -> LiveWallpaperBottomSheetViewModel(
                module.get<LiveConfigRepository>(),
                module.get<LocationRepository>(),
                module.get<SettingsRepository>())
            1 -> {
                // Lookups run in this order, not constructor order. Arguments are passed by
                // position, so resources must stay first at the call below.
                val liveConfigRepository = module.get<LiveConfigRepository>()
                val locationRepository = module.get<LocationRepository>()
                val mapStyleRepository = module.get<MapStyleRepository>()
                val resources = module.get<Resources>()
                val bitmapCache = module.get<CacheCleaner>()
                LiveWallpaperSettingsViewModel(resources, liveConfigRepository, locationRepository,
                    mapStyleRepository, bitmapCache, module.get<SettingsRepository>())
            }
            // Arguments are positional, so any reordering must follow the constructor's parameter
            // order.
            2 -> LiveWallpaperViewModel(module.get<WindowManager>(),
                module.get<Resources>(),
                module.get<SettingsRepository>(),
                module.get<LiveConfigRepository>(),
                module.get<LocationRepository>(),
                module.get<WallpaperManager>(),
                module.get<NotificationManagerCompat>(),
                module.get<NotificationCompat.Builder>(),
                module.get<Analytics>(),
                module.get<PowerManager>(),
                module.get<NetworkStateMonitor>())
            else -> LiveWallpaperWidgetViewModel(module.get<Context>(),
                module.get<LocationRepository>(),
                module.get<LiveConfigRepository>(),
                module.get<Analytics>())
        }
    }
}
