package app.live.wallpaper

import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import app.instance.Registration
import app.modules.ModuleBuilder
import app.scopes.Qualifiers
import app.settings2.LiveWallpaperSettingsState
import app.utils.WindowUtils
import com.calvevia.melvolor.databinding.DialogLiveWallpaperBinding
import com.calvevia.melvolor.live.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.live.sheet.LiveWallpaperBottomSheetViewModel
import com.calvevia.melvolor.live.widget.LiveWallpaperWidgetViewModel
import com.calvevia.melvolor.model.view.communityStylesFetchFailed
import live.wallpaper.LiveWallpaperState
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

/**
 * index selects one of several unrelated functions. value must be of the type that branch casts
 * to, or the cast throws ClassCastException.
 */
class LiveWallpaperModule(@JvmField val index: Int) : Function1<Any?, Any?> {

    // For the state copies, each set mask bit keeps the current value of the matching field
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                // Registers the four view models as Koin factories under the root qualifier with
                // no secondary types, so each request builds a new instance. Factory indexes 0 to
                // 3 must match the branches of LiveWallpaperViewModelFactory.
                val module = value as ModuleBuilder
                val bottomSheetFactory = LiveWallpaperViewModelFactory(0)
                val rootQualifier = Qualifiers.rootQualifier
                val bottomSheetTypes = emptyList<kotlin.reflect.KClass<*>>()
                val bottomSheetClass = LiveWallpaperBottomSheetViewModel::class
                val kind = Kind.Factory
                val bottomSheetDefinition = BeanDefinition(rootQualifier, bottomSheetClass, null,
                    bottomSheetFactory, kind, bottomSheetTypes)
                val bottomSheetKey = WindowUtils.indexKey(bottomSheetClass, null, rootQualifier)
                val bottomSheetRegistration = Registration(bottomSheetDefinition)
                module.saveMapping(bottomSheetKey, bottomSheetRegistration, false)
                Pair(module, bottomSheetRegistration)

                val settingsFactory = LiveWallpaperViewModelFactory(1)
                val settingsTypes = emptyList<kotlin.reflect.KClass<*>>()
                val settingsClass = LiveWallpaperSettingsViewModel::class
                val settingsDefinition = BeanDefinition(rootQualifier, settingsClass, null,
                    settingsFactory, kind, settingsTypes)
                val settingsKey = WindowUtils.indexKey(settingsClass, null, rootQualifier)
                val settingsRegistration = Registration(settingsDefinition)
                module.saveMapping(settingsKey, settingsRegistration, false)
                Pair(module, settingsRegistration)

                val wallpaperFactory = LiveWallpaperViewModelFactory(2)
                val wallpaperTypes = emptyList<kotlin.reflect.KClass<*>>()
                val wallpaperClass = LiveWallpaperViewModel::class
                val wallpaperDefinition = BeanDefinition(rootQualifier, wallpaperClass, null,
                    wallpaperFactory, kind, wallpaperTypes)
                val wallpaperKey = WindowUtils.indexKey(wallpaperClass, null, rootQualifier)
                val wallpaperRegistration = Registration(wallpaperDefinition)
                module.saveMapping(wallpaperKey, wallpaperRegistration, false)
                Pair(module, wallpaperRegistration)

                val widgetFactory = LiveWallpaperViewModelFactory(3)
                val widgetTypes = emptyList<kotlin.reflect.KClass<*>>()
                val widgetClass = LiveWallpaperWidgetViewModel::class
                val widgetDefinition = BeanDefinition(rootQualifier, widgetClass, null,
                    widgetFactory, kind, widgetTypes)
                val widgetKey = WindowUtils.indexKey(widgetClass, null, rootQualifier)
                val widgetRegistration = Registration(widgetDefinition)
                module.saveMapping(widgetKey, widgetRegistration, false)
                Pair(module, widgetRegistration)
                Unit
            }
            // Passes -1L where the other settings copies pass 0L. Whether that value is used
            // depends on the mask bit for that field.
            1 -> LiveWallpaperSettingsState.copyWithMask(value as LiveWallpaperSettingsState, false, -1L, null,
                false, false, false, false, 0, false, false, 0L, 0L, null, false, null, false, null, null, null,
                16756393)
            2 -> LiveWallpaperSettingsState.copyWithMask(value as LiveWallpaperSettingsState, false, 0L, null,
                false, false, false, false, 0, false, false, 0L, 0L, null, false, null, false, null, null, null,
                16644527)
            // Uses the same mask as index 5 and differs only by passing true as the tenth value.
            // The results differ only if that field is not kept by the mask.
            3 -> LiveWallpaperSettingsState.copyWithMask(value as LiveWallpaperSettingsState, false, 0L, null,
                false, false, false, false, 0, false, true, 0L, 0L, null, false, null, false, null, null, null,
                16776191)
            4 -> LiveWallpaperSettingsState.copyWithMask(value as LiveWallpaperSettingsState, false, 0L, null,
                false, false, false, false, 0, false, false, 0L, 0L, null, false, null, false, null, null, null,
                16777183)
            5 -> LiveWallpaperSettingsState.copyWithMask(value as LiveWallpaperSettingsState, false, 0L, null,
                false, false, false, false, 0, false, false, 0L, 0L, null, false, null, false, null, null, null,
                16776191)
            6 -> LiveWallpaperState.copyWithMask(value as LiveWallpaperState, 0, 0L, null, null, null, null, null,
                null, null, null, false, null, true, false, null, null, null, false, false, false, 2088959)
            // Passes communityStylesFetchFailed as the sixth value. Its mask also differs from
            // index 6, so a different set of fields is replaced.
            7 -> LiveWallpaperState.copyWithMask(value as LiveWallpaperState, 0, 0L, null, null, null,
                communityStylesFetchFailed, null, null, null, null, false, null, false, false, null, null, null,
                false, false, false, 2088895)
            8 -> {
                // onPause is called before onDestroy, following the map view lifecycle order.
                val binding = value as DialogLiveWallpaperBinding
                binding.mapView.onPause()
                binding.mapView.onDestroy()
                Unit
            }
            9 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = "Widget is updating location data"
                Unit
            }
            else -> {
                // Any index not matched above, including negatives, sets this description.
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription =
                    "Live wallpaper not set. Double tap to open Melvolor app and configure live wallpaper."
                Unit
            }
        }
    }
}
