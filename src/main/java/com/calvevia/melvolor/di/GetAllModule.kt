package com.calvevia.melvolor.di

import activity.ActivityInfo
import analytics.AnalyticsHelper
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.calvevia.melvolor.analytics.AnalyticsTracker
import com.calvevia.melvolor.feature.custom.CustomiseStyleViewModel
import com.calvevia.melvolor.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.feature.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.feature.live.sheet.LiveWallpaperBottomSheetViewModel
import com.calvevia.melvolor.feature.main.MainInteractor
import com.calvevia.melvolor.feature.main.MainViewModel
import com.calvevia.melvolor.feature.settings.SettingsViewModel
import com.calvevia.melvolor.feature.static_.StaticViewModel
import com.calvevia.melvolor.feature.styles.StylesBottomSheetViewModel
import com.calvevia.melvolor.model.FilesRepository
import com.calvevia.melvolor.model.cache.LocationCache
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.repository.UserRepository
import connectivity.ConnectivityHelper
import display.DisplayInfo
import firebase.FirebaseHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import preferences.PreferencesHelper
import scope.BackgroundScope

/**
 * Registers every definition on the module it is given. As a Function1<Module, Unit>, an instance
 * can be passed wherever a module-building lambda is expected.
 */
class GetAllModule(private val context: Context) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory<Resources> {
            context.resources
        }
        module.factory<WallpaperManager> {
            WallpaperManager.getInstance(androidContext())
        }
        module.factory<WindowManager> {
            // If the service is unavailable, getSystemService returns null, and casting that to a
            // non-null type throws. The same applies to the other system-service factories.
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
        // As a factory, every get() returns a fresh builder, so settings from one notification
        // never carry over to the next.
        module.factory<NotificationCompat.Builder> {
            NotificationCompat.Builder(context)
        }
        module.factory<PowerManager> {
            context.getSystemService("power") as PowerManager
        }

        // PackageManager.isInstantApp exists only from API 26 (O), so the version check must come
        // first. On older devices this is false without making the call. As a single, it is
        // computed once per process.
        module.single<Boolean>(named("isInstantApp")) {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp
        }

        // Matches the manufacturer or the device name, ignoring case. Both Boolean singles need
        // their qualifiers, because two unqualified definitions of the same type would clash.
        module.single<Boolean>(named("isSamsung")) {
            Build.MANUFACTURER.equals("samsung", ignoreCase = true) || Build.DEVICE.equals("samsung", ignoreCase = true)
        }

        // The database is created eagerly when Koin starts
        module.single<AppDatabase>(createdAtStart = true) {
            AppDatabase.getInstance(androidContext())
        }

        // Repositories are singles, so every view model and helper shares the same instance and
        // its state.
        module.single<SettingsRepository> {
            SettingsRepository(get())
        }

        module.single<LiveConfigRepository> {
            LiveConfigRepository(get())
        }

        module.single<MapStyleRepository> {
            MapStyleRepository(get())
        }

        module.single<LocationRepository> {
            LocationRepository(get())
        }

        module.single<UserRepository> {
            UserRepository(get())
        }

        module.factory<ConnectivityHelper> {
            ConnectivityHelper(context)
        }

        module.factory<FilesRepository> {
            FilesRepository(get())
        }

        module.factory<PreferencesHelper> {
            PreferencesHelper(get())
        }

        // Each untyped get() is resolved from the type of the constructor parameter in that
        // position. Changing a parameter's type or order changes which definition is looked up.
        module.factory<LiveWallpaperBottomSheetViewModel> {
            LiveWallpaperBottomSheetViewModel(
                null,
                get(),
                get(),
                get(),
                get<WallpaperManager>(),
                get<NotificationManager>(),
                get()
            )
        }

        module.factory<StaticViewModel> {
            StaticViewModel(null, get(), get())
        }

        module.factory<StylesBottomSheetViewModel> {
            StylesBottomSheetViewModel(null, get())
        }

        module.factory<LiveWallpaperSettingsViewModel> {
            LiveWallpaperSettingsViewModel(
                null,
                get(),
                get(),
                get(),
                get<TelephonyManager>(),
                get<SharedPreferences>(),
                get()
            )
        }

        module.factory<CustomiseStyleViewModel> {
            CustomiseStyleViewModel(null, get(), get())
        }

        module.factory<MainViewModel> {
            MainViewModel(get(), get())
        }

        module.factory<SettingsViewModel> {
            SettingsViewModel(null, get(), get<Resources>(), get())
        }

        module.factory<LiveWallpaperViewModel> {
            LiveWallpaperViewModel(null, get())
        }

        module.single<MainInteractor> {
            MainInteractor(get<ConnectivityManager>(), get())
        }

        module.single<ActivityInfo> {
            ActivityInfo(get())
        }

        module.single<DisplayInfo> {
            DisplayInfo(androidContext(), get(), get())
        }

        // Consumers must ask for this scope with the same qualifier. An unqualified
        // get<BackgroundScope>() will not find it.
        module.single<BackgroundScope>(named("BACKGROUND_SCOPE")) {
            BackgroundScope()
        }

        module.single<LocationCache> {
            LocationCache()
        }

        // Wrapping the Firebase instances as singles keeps every get() pointing at the same object
        // for the life of the container.
        module.single<FirebaseFirestore> {
            FirebaseFirestore.getInstance()
        }

        module.single<FirebaseAuth> {
            FirebaseAuth.getInstance()
        }

        module.single<FirebaseHelper> {
            FirebaseHelper(get<FirebaseFirestore>(), get<FirebaseAuth>())
        }

        module.single<FirebaseAnalytics> {
            FirebaseAnalytics.getInstance(androidContext())
        }

        module.single<AnalyticsTracker> {
            AnalyticsTracker(get())
        }

        module.single<AnalyticsHelper> {
            AnalyticsHelper(get(), get())
        }
    }
}
