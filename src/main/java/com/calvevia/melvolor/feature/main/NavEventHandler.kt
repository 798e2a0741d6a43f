/*
 * Turns navigation events from MainActivity into dialogs, bottom sheets, screens and system
 * intents, and also positions the map camera. In event mode each call first sets control
 * visibility, then casts the event to MainNavEvent and handles it by type. Dialogs and sheets get
 * DismissCallback or MainActions instances that carry the activity and a numeric id. Other screens
 * are started by class name or by a system action. The wallpaper chooser and the place search go
 * through the activity's launchers after a check that some activity resolves the intent. Every
 * call returns Unit.
 */
package com.calvevia.melvolor.feature.main

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.calvevia.melvolor.R
import com.calvevia.melvolor.databinding.DialogPromptBinding
import com.calvevia.melvolor.feature.info.InfoDialog
import com.calvevia.melvolor.ui.settings.SettingsBottomSheet
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.navigation.MainNavEvent
import com.calvevia.melvolor.navigation.NavEvent
import kotlinx.coroutines.launch
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.main.ui.DialogActionListener
import app.main.ui.DialogHelper
import timber.log.Timber
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.skydoves.colorpickerview.ColorEnvelope
import app.map.Clearable
import app.navigation.AboutState
import app.navigation.DaydreamState
import app.navigation.ExitState
import app.navigation.HelpState
import app.navigation.HistoryState
import app.navigation.HomeState
import app.navigation.InfoState
import app.navigation.LiveWallpaperNavEvent
import app.navigation.LiveWallpaperSettingsEvent
import app.navigation.LocationDotColorPickerEvent
import app.navigation.MapState2
import app.navigation.PrivacyState
import app.navigation.ProfileState
import app.navigation.SetStaticFileEvent
import app.navigation.SettingsState
import app.navigation.ShareState
import app.navigation.StylesEvent
import permissions.isLocationPermissionGranted
import app.main.ui.DismissCallback
import app.main.ui.MainViewState

// initId 0 handles navigation events; any other value moves the camera of a ready map.
class NavEventHandler(val activity: MainActivity, private val initId: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (initId) {
            0 -> {
                with(activity) {
                    // The event must be a non-null MainNavEvent, because the cast below is not
                    // nullable; a null or any other NavEvent throws there.
                    val event = p1 as NavEvent?

                    val isShowingControls = event == HistoryState
                    // Controls show only for HistoryState and are hidden for every other event.
                    viewModel.showControls(isShowingControls)

                    when (val navEvent = event as MainNavEvent) {
                        is InfoState -> {
                            val dialog = InfoDialog()
                            // Closing the info dialog runs MainActions with id 3 on this activity.
                            dialog.onDismiss = MainActions(this, 3)
                            dialog.showSafely(this)
                        }
                        is DaydreamState -> try {
                            // Devices without a screen saver settings screen throw
                            // ActivityNotFoundException, which shows a short toast and returns to
                            // the main screen.
                            startActivity(Intent(Settings.ACTION_DREAM_SETTINGS))
                        } catch (e: ActivityNotFoundException) {
                            Timber.w(e)
                            Toast.makeText(this, R.string.daydream_not_available, Toast.LENGTH_SHORT).show()
                            navigateToMain()
                        }
                        is PrivacyState -> {
                            // Users whose tier has PREMIUM_STYLES are sent to the Play
                            // subscriptions page for this package. Other users, and any launch
                            // that throws, go to openStore instead.
                            if ((viewModel.state as MainViewState).userTier.hasFeature(UserTier.Feature.PREMIUM_STYLES)) {
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    openStore()
                                }
                            } else {
                                openStore()
                            }
                        }
                        is SetStaticFileEvent -> {
                            // Named by string like the live wallpaper settings below.
                            val intent = Intent().setClassName(this, "com.calvevia.melvolor.feature.static_.SetEvviNiaActivity")
                            // The file name is passed under the "arg_file_name" extra.
                            intent.putExtra("arg_file_name", navEvent.fileName)
                            startActivity(intent)
                        }
                        is StylesEvent -> {
                            val helper = dialogHelper
                            val sheet = StylesBottomSheet()
                            sheet.baseMapStyle = navEvent.baseMapStyle
                            sheet.onDismissCallback = DismissCallback(this, 1)
                            // The sheet is stored on dialogHelper before it is shown, so the
                            // helper holds it even if showSafely drops the show.
                            helper.stylesBottomSheet = sheet
                            sheet.showSafely(this)
                        }
                        is SettingsState -> {
                            val sheet = SettingsBottomSheet()
                            sheet.dismissAction = DismissCallback(this, 4)
                            sheet.showSafely(this)
                        }
                        is MapState2 -> startActivity(Intent().setClassName(this, "com.calvevia.melvolor.feature.debug.EnvironmentalDataDebugActivity"))
                        is LocationDotColorPickerEvent -> {
                            // The map moves aside so the dot stays visible above the sheet.
                            navEvent.lastLatLng?.let { viewModel.goToOffset(it) }
                            DialogHelper.showColorPicker(
                                this,
                                { colour ->
                                    // The wheel reports a ColorEnvelope, the hex input a Compose
                                    // Color and the preset array a Long.
                                    when (colour) {
                                        is ColorEnvelope -> viewModel.setLocationDotColour(colour.color)
                                        is Color -> viewModel.setLocationDotColour(colour.toArgb())
                                        is Long -> viewModel.setLocationDotColour(colour.toInt())
                                    }
                                },
                                DismissCallback(this, 0)
                            )
                        }
                        is LiveWallpaperSettingsEvent -> {
                            val intent = Intent()
                            intent.setClassName(
                                applicationContext,
                                "com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity"
                            )
                            // The activity gets the config id and a preview flag of false.
                            intent.putExtra("arg_live_config_id", navEvent.liveConfigId)
                            intent.putExtra("arg_is_preview", false)
                            // Starting an activity from the application context rather than an
                            // activity needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            applicationContext.startActivity(intent)
                        }
                        is LiveWallpaperNavEvent -> try {
                            val intent = Intent()
                            intent.setClassName(applicationContext, "com.calvevia.melvolor.feature.live.LiveWallpaperService")
                            intent.action = "com.calvevia.melvolor.live.ACTION_START"
                            // The system's live wallpaper change screen is asked to preselect the
                            // app's LiveWallpaperService component.
                            val changeIntent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                            changeIntent.putExtra(
                                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                ComponentName(applicationContext, "com.calvevia.melvolor.feature.live.LiveWallpaperService")
                            )
                            // If no activity handles the change intent, an error is shown instead
                            // of launching. Any exception while building or launching also ends in
                            // showError.
                            if (changeIntent.resolveActivity(applicationContext.packageManager) == null) {
                                Timber.e("no activity changes the live wallpaper")
                                showError()
                            } else {
                                wallpaperLauncher.launch(changeIntent)
                            }
                        } catch (e: Exception) {
                            showError()
                        }
                        is HelpState -> try {
                            // The overlay search asks only for the viewport, which is the only
                            // field ActivityResultHandler reads from the returned place.
                            val intent = Autocomplete.IntentBuilder(
                                AutocompleteActivityMode.OVERLAY, listOf(Place.Field.VIEWPORT)
                            ).build(this)
                            if (intent.resolveActivity(packageManager) != null) {
                                autocompleteLauncher.launch(intent)
                                // The search screen slides in from the right while the current
                                // screen stays still.
                                overridePendingTransition(R.anim.slide_in_from_right, R.anim.still)
                            } else {
                                showError()
                            }
                        } catch (e: Exception) {
                            showError()
                        }
                        is AboutState -> lifecycleScope.launch { showAbout() }
                        is ShareState -> {
                            share()
                        }

                        is HomeState -> DialogHelper.showPromptDialog(
                            this, MainActions(this, 0), DismissCallback(this, 2)
                        )
                        is ExitState -> {
                            val helper = dialogHelper
                            val onDismiss = DismissCallback(this, 3)
                            // Builds a prompt from the shared layout, with the instant-app text
                            // and an install button on the right.
                            val builder = MaterialAlertDialogBuilder(this, R.style.MelvolorDialog)
                            val binding = DialogPromptBinding.inflate(layoutInflater)
                            builder.setView(binding.root)
                            // The listener fires on every dismissal, whether from either button or
                            // from a cancel, so DismissCallback id 3 always runs once the dialog
                            // closes.
                            builder.setOnDismissListener { onDismiss() }
                            binding.dialogText.setText(R.string.instant_app_info)
                            val installButton = binding.rightButton
                            installButton.setText(R.string.install)
                            val dialog = builder.create()
                            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_rounded)
                            // The install button gets a DialogActionListener with id 2 and the
                            // created dialog, which is why the dialog is built before the
                            // listeners are attached.
                            installButton.setOnClickListener(DialogActionListener(dialog, helper, this, 2))
                            binding.btnDialogActionLeft.setOnClickListener { dialog.dismiss() }
                            try {
                                // If showing throws, the error is logged and the dialog never
                                // appears, so the dismiss callback does not run.
                                dialog.show()
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                        is ProfileState -> {
                            dialogHelper
                        }
                    }
                }
            }
            else -> {
                (p1 as Clearable).let {
                    // With location permission the camera goes to the user location, and otherwise
                    // to the destination. Both moves use the state's zoom, and toMapState is
                    // computed again for each argument.
                    if (activity.isLocationPermissionGranted()) {
                        it.moveCamera(
                            (activity.viewModel.state as MainViewState).toMapState().userLocation,
                            (activity.viewModel.state as MainViewState).toMapState().zoom
                        )
                    } else {
                        it.moveCamera(
                            (activity.viewModel.state as MainViewState).toMapState().destination,
                            (activity.viewModel.state as MainViewState).toMapState().zoom
                        )
                    }
                    // isLoading runs only after the camera has been moved.
                    activity.viewModel.isLoading()
                }
            }
        }
        // The value is always Unit; Any is required only by the (Any?) -> Any function type.
        return Unit
    }

}

// Shows the dialog fragment on the activity; a show after the activity saved its state is dropped.
private fun DialogFragment.showSafely(activity: FragmentActivity) {
    // Only IllegalStateException is caught; any other failure from show still reaches the caller.
    try {
        show(activity.supportFragmentManager, null)
    } catch (e: IllegalStateException) {
        Timber.w(e)
    }
}
