/*
 * Registers the app's Koin definitions: Android system services, Firebase clients, the database,
 * repositories, view models and helpers. A factory definition builds a new object each time it is
 * resolved. A single definition is built on first request and then shared, except the database,
 * which Koin builds at start. Most constructor arguments are filled by unqualified get() calls,
 * which Koin matches by the parameter's type, so each such type needs an unqualified definition
 * here or in another loaded module. The two Booleans and the background scope are qualified by
 * name and must be requested by that name.
 */
package com.calvevia.melvolor.di

import android.app.NotificationManager
import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.coroutine.BackgroundScope
import com.calvevia.melvolor.feature.dream.ValvaLioViewModel
import com.calvevia.melvolor.feature.custom.CustomiseStyleViewModel
import com.calvevia.melvolor.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.feature.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.feature.live.sheet.LiveWallpaperBottomSheetViewModel
import app.main.ui.DialogHelper
import app.live.wallpaper.LiveWallpaperModule
import com.calvevia.melvolor.feature.main.MainViewModel
import com.calvevia.melvolor.feature.settings.SettingsViewModel
import com.calvevia.melvolor.feature.static_.StaticViewModel
import com.calvevia.melvolor.feature.styles.StylesBottomSheetViewModel
import com.calvevia.melvolor.model.FilesRepository
import com.calvevia.melvolor.model.cache.LocationCache
import com.calvevia.melvolor.init.DatabaseInitializer
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.repository.IntegrityRepository
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.repository.SubscriptionRepository
import com.calvevia.melvolor.model.repository.UserRepository
import app.map2.NetworkStateMonitor
import cache.CacheCleaner
import evvinia.WallpaperNavigator
import compose.lambdas.StoreLauncher
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.core.qualifier.named
import valvalio.PreferenceStore

/**
 * Implements Function1 so that an instance can be called with a module, as koinModules does inside
 * Koin's module builder; invoke only adds definitions to that module.
 */
class GetAllModule(private val context: Context) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Resources come from the constructor's context on each request. WallpaperManager and
        // NotificationManagerCompat instead use androidContext(), which only resolves if Koin was
        // started with an Android context.
        module.factory<Resources> {
            context.resources
        }
        module.factory<WallpaperManager> {
            WallpaperManager.getInstance(androidContext())
        }
        module.factory<WindowManager> {
            // The string is the system service name. If getSystemService returns null, the cast
            // throws when this type is resolved, so consumers get an exception rather than a null
            // manager; the same holds for the casts below.
            context.getSystemService("window") as WindowManager
        }
        module.factory<ConnectivityManager> {
            context.getSystemService("connectivity") as ConnectivityManager
        }
        module.factory<NotificationManager> {
            context.getSystemService("notification") as NotificationManager
        }
        module.factory<TelephonyManager> {
            context.getSystemService("phone") as TelephonyManager
        }
        module.factory<WifiManager> {
            context.getSystemService("wifi") as WifiManager
        }
        module.factory<SharedPreferences> {
            PreferenceManager.getDefaultSharedPreferences(context)
        }
        module.factory<NotificationManagerCompat> {
            NotificationManagerCompat.from(androidContext())
        }
        module.factory<NotificationCompat.Builder> {
            // This is a factory, so each consumer gets its own builder and settings made on one do
            // not carry over to another. The second argument is the notification channel id.
            NotificationCompat.Builder(context, "com.calvevia.app.android.wallpaper.melvolor")
        }
        module.factory<PowerManager> {
            context.getSystemService("power") as PowerManager
        }

        // Evaluated once and cached. The SDK check short-circuits, so on an API 25 device the
        // value is false without calling isInstantApp, which exists only from API 26 (O).
        module.single<Boolean>(named("isInstantApp")) {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp
        }

        // True when either the manufacturer or the device name equals "samsung" ignoring case, so
        // "Samsung" matches but "samsung-x" does not.
        module.single<Boolean>(named("isSamsung")) {
            Build.MANUFACTURER.equals("samsung", ignoreCase = true) || Build.DEVICE.equals("samsung", ignoreCase = true)
        }

        // The database is created eagerly when Koin starts
        module.single<AppDatabase>(createdAtStart = true) {
            DatabaseInitializer().buildDatabase(androidContext())
        }

        module.single<SettingsRepository> {
            // Each get() resolves by the type of the constructor parameter in that position, so
            // changing a parameter's type changes which definition is pulled in.
            SettingsRepository(get(), get(), get(), get(), get())
        }

        module.single<SubscriptionRepository> {
            SubscriptionRepository(get())
        }

        module.factory<StoreLauncher> {
            StoreLauncher(get(), get())
        }

        module.single<IntegrityRepository> {
            IntegrityRepository(get(), get())
        }

        module.single<LiveConfigRepository> {
            LiveConfigRepository(get(), get(), get(), get())
        }

        module.single<MapStyleRepository> {
            MapStyleRepository(get(), get(), get())
        }

        module.single<LocationRepository> {
            // Only the second argument is fetched by its qualifier; the other four are resolved by
            // type.
            LocationRepository(get(), get(named("BACKGROUND_SCOPE")), get(), get(), get())
        }

        module.single<LocationFilterRepository> {
            LocationFilterRepository(get())
        }

        module.single<UserRepository> {
            UserRepository(get(), get())
        }

        module.factory<FusedLocationProviderClient> {
            LocationServices.getFusedLocationProviderClient(context)
        }

        module.factory<FilesRepository> {
            FilesRepository(get())
        }

        module.factory<NetworkStateMonitor> {
            NetworkStateMonitor(get(), get(), get(), get())
        }

        module.factory<LiveWallpaperBottomSheetViewModel> {
            LiveWallpaperBottomSheetViewModel(get(), get(), get())
        }

        module.factory<StaticViewModel> {
            StaticViewModel(get(), get())
        }

        module.factory<StylesBottomSheetViewModel> {
            StylesBottomSheetViewModel(get(), get(), get())
        }

        module.factory<LiveWallpaperSettingsViewModel> {
            // The type argument names CacheCleaner explicitly. It resolves to the single defined
            // below, so every settings view model built here shares one cleaner.
            LiveWallpaperSettingsViewModel(get(), get(), get(), get(), get<CacheCleaner>(), get())
        }

        module.factory<CustomiseStyleViewModel> {
            CustomiseStyleViewModel(get(), get(), get(), get())
        }

        module.factory<MainViewModel> {
            // The last argument must carry the qualifier: both Boolean definitions in this module
            // are named, so an unqualified get<Boolean>() has nothing here to match.
            MainViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(named("isInstantApp")))
        }

        module.factory<SettingsViewModel> {
            SettingsViewModel(get(), get())
        }

        module.factory<LiveWallpaperViewModel> {
            // View models are factories, so each request builds a fresh instance with its own
            // state, while any singles passed in are the shared instances.
            LiveWallpaperViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        module.factory<ValvaLioViewModel> {
            ValvaLioViewModel(get())
        }

        module.single<DialogHelper> {
            DialogHelper(get(), get())
        }

        module.single<WallpaperNavigator> {
            WallpaperNavigator(get())
        }

        module.single<PreferenceStore> {
            PreferenceStore(get())
        }

        // Consumers must ask for this scope with the same qualifier. An unqualified
        // get<BackgroundScope>() will not find it. It is also bound as the CoroutineScope that the
        // repositories and DatabaseInitializer ask for.
        module.single<BackgroundScope>(named("BACKGROUND_SCOPE")) {
            BackgroundScope()
        } bind CoroutineScope::class

        module.single<LocationCache> {
            LocationCache()
        }

        // Each Firebase client comes from its getInstance call, and the single keeps that one
        // reference for the life of the Koin container.
        module.single<FirebaseFirestore> {
            FirebaseFirestore.getInstance()
        }

        module.single<FirebaseAuth> {
            FirebaseAuth.getInstance()
        }

        module.single<FirebaseRemoteConfig> {
            FirebaseRemoteConfig.getInstance()
        }

        module.single<FirebaseAnalytics> {
            FirebaseAnalytics.getInstance(androidContext())
        }

        module.single<Analytics> {
            // Because Analytics is a single, its four dependencies are resolved only once, the
            // first time Analytics itself is requested.
            Analytics(get(), get(), get(), get())
        }

        module.single<CacheCleaner> {
            CacheCleaner()
        }
    }
}

/** Every module the program uses: [GetAllModule] and the live wallpaper view models of [LiveWallpaperModule]. */
fun koinModules(context: Context) = listOf(module { GetAllModule(context)(this) }, module { LiveWallpaperModule(0)(this) })
