/*
 * Shows two pieces of UI from static helpers: a location-dot color bottom sheet and a prompt
 * dialog built from string resources. The prompt wires its buttons to DialogActionListener and
 * sets its own dismiss listener, so the caller's onDismiss runs once for each way the dialog
 * closes. When no MainActions is given, the random option is not set up.
 */
package app.main.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import app.map2.DrawableRes2
import app.map2.StringResources
import app.map2.StyleResources
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.base.BaseRouter
import com.calvevia.melvolor.databinding.DialogPromptBinding
import com.calvevia.melvolor.feature.color.LocationDotColorBottomSheet
import com.calvevia.melvolor.feature.main.MainActions
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.google.android.play.core.review.ReviewManager
import timber.log.Timber
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Passes its analytics, settings repository and optional review manager up to BaseRouter.
 */
class DialogHelper constructor(
    analytics: Analytics,
    repository: SettingsRepository,
    reviewManager: ReviewManager? = null,
) : BaseRouter(analytics, repository, reviewManager) {

    /**
     * The styles sheet while it is showing; null before the first one and once it is closed.
     */
    var stylesBottomSheet: StylesBottomSheet? = null

    companion object {
        /**
         * Creates a new sheet on each call and sets both callbacks before showing it with no
         * fragment tag.
         */
        fun showColorPicker(activity: AppCompatActivity, onColorChange: (Any?) -> Unit, onDismiss: () -> Unit) {
            LocationDotColorBottomSheet().apply {
                this.onDismissed = onDismiss
                onColorSelected = onColorChange
            }.show(activity.supportFragmentManager, null)
        }

        fun showPromptDialog(activity: Activity, mainActions: MainActions?, onDismiss: () -> Unit) {
            val builder = MaterialAlertDialogBuilder(activity, StyleResources.MelvolorDialog)
            val binding = DialogPromptBinding.inflate(LayoutInflater.from(activity))
            val title = binding.dialogTitle
            val positiveButton = binding.rightButton
            val negativeButton = binding.btnDialogActionLeft

            title.setText(StringResources.live_wallpaper)
            binding.dialogText.apply {
                setText(StringResources.live_wallpaper_background_permission)
            }
            builder.setView(binding.root)
            val dialog = builder.create()
            // The rounded background is applied only when the dialog has a window.
            dialog.window?.setBackgroundDrawableResource(DrawableRes2.bg_rounded)

            // This runs on every dismissal but the settings and random buttons', whose listeners
            // call onDismiss themselves.
            dialog.setOnDismissListener {
                onDismiss.invoke()
            }


            // The right button shows the settings label and is given action 0.
            positiveButton.setText(StringResources.settings)
            // Without mainActions the left button keeps this settings icon and the visibility its
            // layout gives it.
            negativeButton.icon = AppCompatResources.getDrawable(builder.context, DrawableRes2.ic_settings)
            // The padding value is in pixels, not dp.
            negativeButton.compoundDrawablePadding = 10

            positiveButton.setOnClickListener(
                DialogActionListener(
                    dialog = dialog,
                    firstArg = onDismiss,
                    secondArg = builder,
                    action = 0
                )
            )

            // The random button is configured only when mainActions is non-null.
            mainActions?.let { actions ->
                negativeButton.run {
                    visibility = View.VISIBLE
                    icon = AppCompatResources.getDrawable(builder.context, DrawableRes2.ic_random)
                    setText(StringResources.random)
                    setOnClickListener(
                        DialogActionListener(
                            dialog = dialog,
                            onRandom = actions, //first Arg
                            onDismiss = onDismiss //secondArg
                        )
                    )
                }
            }
            // Dismissing runs onDismiss through the dismiss listener above.
            binding.closeButton.setOnClickListener { dialog.dismiss() }

            // A failure to show is logged and not rethrown, so the caller continues.
            try {
                dialog.show()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
