/*
 * Runs one of four screen behaviours on SetEvviNiaActivity, picked by action: the exit animation,
 * the initial wiring with its entrance animation, rendering a StaticViewState, and handling
 * navigation events. The argument is a binding for 0 and 1, a view state for 2 and a
 * StaticNavEvent otherwise, and a wrong type throws ClassCastException. Because it is a Function1,
 * an instance can be wrapped by ObserverFunctionAdapter as an observer.
 */
package evvinia

import android.content.ClipData
import android.content.Intent
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.databinding.ActivitySetWallpaperBinding
import com.calvevia.melvolor.feature.static_.SetEvviNiaActivity
import com.calvevia.melvolor.feature.static_.EvviNiaClickListener
import com.calvevia.melvolor.navigation.NavEvent

internal class EvviNiaBindingFunction(
    private val activity: SetEvviNiaActivity,
    private val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(any: Any?) {
        when (action) {
            0 -> {
                val binding = any as ActivitySetWallpaperBinding
                // On exit every button is disabled first, so no tap can start another action while
                // the screen animates away.
                binding.btnClose.isEnabled = false
                binding.btnShare.isEnabled = false
                // The title moves up by the screen width, for example to -1080 px on a display
                // 1080 px wide.
                binding.tvTitleSetWallpaper.animate().setInterpolator(AnticipateOvershootInterpolator(0.7f))
                    .translationY(-activity.resources.displayMetrics.widthPixels.toFloat())
                binding.btnSettings.isEnabled = false
                binding.btnSave.isEnabled = false
                binding.btnSet.isEnabled = false
                binding.ivMap.animate().alpha(0.0f)
                // finishWithFade runs only after the set button has slid a full screen height
                // down, and that slide starts 500 ms after the others.
                binding.btnSet.animate().setStartDelay(500L)
                    .setInterpolator(AnticipateOvershootInterpolator(0.7f))
                    .translationY(activity.resources.displayMetrics.heightPixels.toFloat())
                    .withEndAction { activity.finishWithFade() }
            }
            1 -> {
                val binding = any as ActivitySetWallpaperBinding
                // The ints must match the when branches of EvviNiaActionListener: 1
                // closes, 2 shares, 0 opens settings.
                binding.btnSet.setOnClickListener(EvviNiaClickListener(activity, 0))
                binding.btnClose.setOnClickListener(EvviNiaActionListener(activity, 1))
                binding.btnShare.setOnClickListener(EvviNiaActionListener(activity, 2))
                binding.btnSave.setOnClickListener(EvviNiaClickListener(activity, 1))
                binding.btnSettings.setOnClickListener(EvviNiaActionListener(activity, 0))
                // Entrance: the title drops in from one screen width above over 800 ms, the set
                // button pops in from a quarter screen below at 1500 ms, the other buttons slide
                // up at 2000 ms.
                val metrics = activity.resources.displayMetrics
                // Close and share are enabled here, which undoes the exit branch's disabling of
                // those two buttons.
                binding.btnClose.isEnabled = true
                binding.tvTitleSetWallpaper.translationY = -metrics.widthPixels.toFloat()
                binding.tvTitleSetWallpaper.alpha = 0.0f
                binding.tvTitleSetWallpaper.animate().setDuration(800L).setInterpolator(OvershootInterpolator(0.7f))
                    .translationY(0.0f).alpha(1.0f)
                // For example, on a screen 2400 px tall the set button starts 600 px below its
                // place, scaled to zero and transparent.
                binding.btnSet.translationY = (metrics.heightPixels / 4).toFloat()
                binding.btnSet.scaleX = 0.0f
                binding.btnSet.scaleY = 0.0f
                binding.btnSet.alpha = 0.0f
                binding.btnSet.animate().setInterpolator(OvershootInterpolator()).setStartDelay(1500L).alpha(1.0f)
                    .scaleX(1.0f).scaleY(1.0f).translationY(0.0f)
                for (view in listOf(binding.btnSettings, binding.btnSave)) {
                    view.translationY = (metrics.heightPixels / 4).toFloat()
                    view.animate().setInterpolator(OvershootInterpolator()).setStartDelay(2000L).translationY(0.0f)
                }
                binding.btnShare.isEnabled = true
            }
            2 -> {
                // To render, the preview bitmap and the loading overlay are set inside
                // withBinding, and then any alert in the state is passed to showAlert.
                val state = any as StaticViewState
                activity.withBinding {
                    ivMap.setImageBitmap(state.wallpaperBitmap)
                    loadingView.root.isVisible = state.isLoading
                }
                activity.showAlert(state.alert)
            }

            else -> {
                val currentActivity = activity.injectedService
                any as NavEvent
                // Each StaticNavEvent subtype maps to one external intent, and the cast throws for
                // an event of any other type.
                when (val event = any as StaticNavEvent) {
                    is ShareWallpaperEvent -> {
                        currentActivity.value
                        val uri = event.uri
                        // FLAG_ACTIVITY_NEW_TASK with read and write URI grants
                        val intent = Intent().setAction("android.intent.action.SEND")
                            .setDataAndType(uri, "image/*").putExtra("android.intent.extra.STREAM", uri)
                            .addFlags(268435459)
                        // The URI is also put in ClipData because the intent's grant flags cover
                        // ClipData URIs, which lets the receiving app read the content URI.
                        intent.clipData = ClipData("File", arrayOf("image/*"), ClipData.Item(uri))
                        // The share goes through a system chooser, launched for a result with
                        // request code 0.
                        activity.startActivityForResult(Intent.createChooser(intent, ""), 0)
                    }

                    is ViewWallpaperEvent -> {
                        val navigator = currentActivity.value
                        val intent = Intent("android.intent.action.VIEW", event.uri)
                        intent.addFlags(268435456)
                        // Starting the viewer can fail, for example when no app handles the URI.
                        // The failure is recorded to Crashlytics and swallowed, and a failure to
                        // record it is ignored as well.
                        try {
                            navigator.context.startActivity(intent)
                        } catch (exception: Exception) {
                            try {
                                FirebaseCrashlytics.getInstance().recordException(exception)
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

}
