package evvinia

import android.content.ClipData
import android.content.Intent
import android.view.animation.AnticipateOvershootInterpolator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.databinding.ActivitySetWallpaperBinding
import com.calvevia.melvolor.feature.static_.SetEvviNiaActivity
import com.calvevia.melvolor.feature.static_.EvviNiaClickListener
import com.calvevia.melvolor.navigation.NavEvent
import crashreporting.CrashReporting
import kotlin.jvm.functions.Function1

/**
 * Callback that takes a binding, view state or navigation event. Action 0 animates out, 1 wires
 * listeners, 2 renders state, and any other value handles navigation.
 */
internal class EvviNiaBindingFunction(
    private val activity: SetEvviNiaActivity,
    private val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(any: Any?) {
        when (action) {
            0 -> {
                val binding = any as ActivitySetWallpaperBinding
                SetEvviNiaActivity.NO_FLAGS
                // The buttons are disabled before the exit animation, so taps while the views
                // slide away do nothing.
                binding.closeButton.isEnabled = false
                binding.shareButton.isEnabled = false
                binding.toolbar.animate().setInterpolator(AnticipateOvershootInterpolator(0.7f))
                    .translationY(-activity.resources.displayMetrics.widthPixels.toFloat())
                binding.settingsButton.isEnabled = false
                binding.viewButton.isEnabled = false
                binding.wallpaperPreview.animate().alpha(0.0f)
                // This starts 500 ms after the other animations, and its end action runs only when
                // it completes.
                binding.setWallpaperButton.animate().setStartDelay(500L)
                    .setInterpolator(AnticipateOvershootInterpolator(0.7f))
                    .translationY(activity.resources.displayMetrics.heightPixels.toFloat())
                    .withEndAction(androidx.compose.material.ripple.a_2(activity, 22))
            }
            1 -> {
                val binding = any as ActivitySetWallpaperBinding
                SetEvviNiaActivity.NO_FLAGS
                // The ints must match the when branches of EvviNiaActionListener: 1
                // closes, 2 shares, 0 opens settings.
                binding.setWallpaperButton.setOnClickListener(EvviNiaClickListener(activity, 0))
                binding.closeButton.setOnClickListener(EvviNiaActionListener(activity, 1))
                binding.shareButton.setOnClickListener(EvviNiaActionListener(activity, 2))
                binding.viewButton.setOnClickListener(EvviNiaClickListener(activity, 1))
                binding.settingsButton.setOnClickListener(EvviNiaActionListener(activity, 0))
                activity.withBinding(androidx.room.i(22))
            }
            2 -> {
                val state = any as StaticViewState
                SetEvviNiaActivity.NO_FLAGS
                activity.withBinding(androidx.room.c_2(state, 9))
                // showAlert receives the alert on every state emission, null included.
                activity.showAlert(state.alert)
            }

            else -> {
                val currentActivity = activity.injectedService
                any as NavEvent
                SetEvviNiaActivity.NO_FLAGS
                // Only StaticNavEvent subtypes are handled; any other NavEvent fails this cast
                // with ClassCastException.
                when (val event = any as StaticNavEvent) {
                    is ShareWallpaperEvent -> {
                        currentActivity.value
                        val uri = event.uri
                        // FLAG_ACTIVITY_NEW_TASK with read and write URI grants
                        val intent = Intent().setAction("android.intent.action.SEND")
                            .setDataAndType(uri, "image/*").putExtra("android.intent.extra.STREAM", uri)
                            .addFlags(268435459)
                        // ClipData also carries the URI, so the read and write grant flags apply
                        // to the app picked in the chooser.
                        intent.clipData = ClipData("File", arrayOf("image/*"), ClipData.Item(uri))
                        // Request code 0 is used and the chooser title is empty.
                        activity.startActivityForResult(Intent.createChooser(intent, ""), 0)
                    }

                    is ViewWallpaperEvent -> {
                        val navigator = currentActivity.value
                        val intent = Intent("android.intent.action.VIEW", event.uri)
                        intent.addFlags(268435456)
                        // A missing viewer app or any other start failure is recorded instead of
                        // crashing. Errors while recording are swallowed too.
                        try {
                            navigator.context.startActivity(intent)
                        } catch (exception: Exception) {
                            try {
                                CrashReporting.ensureInitialized()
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
