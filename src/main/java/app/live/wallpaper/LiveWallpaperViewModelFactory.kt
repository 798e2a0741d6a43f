package app.live.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.content.res.Resources
import android.os.PowerManager
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.cache.BitmapCache
import app.map2.NetworkStateMonitor
import app.params.ParameterList
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.live.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.live.sheet.LiveWallpaperBottomSheetViewModel
import com.calvevia.melvolor.live.widget.LiveWallpaperWidgetViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope

/**
 * index must equal the index LiveWallpaperModule uses for the same view model. Indexes 0 to 2 are
 * fixed, and any other value builds the widget view model.
 */
class LiveWallpaperViewModelFactory(@JvmField val index: Int) : Function2<Scope, ParameterList, Any> {

    /**
     * Every dependency is fetched from the scope by class alone, with null for both other
     * arguments.
     */
    override fun invoke(module: Scope, parms: ParameterList): Any {
        return when (index) {
            0 -> LiveWallpaperBottomSheetViewModel(
                module.b<LiveConfigRepository>(null, null, LiveConfigRepository::class),
                module.b<LocationRepository>(null, null, LocationRepository::class),
                module.b<SettingsRepository>(null, null, SettingsRepository::class))
            1 -> {
                // Lookups run in this order, not constructor order. Arguments are passed by
                // position, so resources must stay first at the call below.
                val liveConfigRepository = module.b<LiveConfigRepository>(null, null, LiveConfigRepository::class)
                val locationRepository = module.b<LocationRepository>(null, null, LocationRepository::class)
                val mapStyleRepository = module.b<MapStyleRepository>(null, null, MapStyleRepository::class)
                val resources = module.b<Resources>(null, null, Resources::class)
                val bitmapCache = module.b<BitmapCache>(null, null, BitmapCache::class)
                val settingsRepository = module.b<SettingsRepository>(null, null, SettingsRepository::class)
                LiveWallpaperSettingsViewModel(resources, liveConfigRepository, locationRepository,
                    mapStyleRepository, bitmapCache, settingsRepository)
            }
            // Arguments are positional, so any reordering must follow the constructor's parameter
            // order.
            2 -> LiveWallpaperViewModel(module.b<WindowManager>(null, null, WindowManager::class),
                module.b<Resources>(null, null, Resources::class),
                module.b<SettingsRepository>(null, null, SettingsRepository::class),
                module.b<LiveConfigRepository>(null, null, LiveConfigRepository::class),
                module.b<LocationRepository>(null, null, LocationRepository::class),
                module.b<WallpaperManager>(null, null, WallpaperManager::class),
                module.b<NotificationManagerCompat>(null, null, NotificationManagerCompat::class),
                module.b<NotificationCompat.Builder>(null, null, NotificationCompat.Builder::class),
                module.b<Analytics>(null, null, Analytics::class),
                module.b<PowerManager>(null, null, PowerManager::class),
                module.b<NetworkStateMonitor>(null, null, NetworkStateMonitor::class))
            else -> LiveWallpaperWidgetViewModel(module.b<Context>(null, null, Context::class),
                module.b<LocationRepository>(null, null, LocationRepository::class),
                module.b<LiveConfigRepository>(null, null, LiveConfigRepository::class),
                module.b<Analytics>(null, null, Analytics::class))
        }
    }
}
