/*
 * Routes UI callbacks to a CustomiseStyleActivity. The kind number, fixed at construction, decides
 * how the untyped value is cast and handled: kinds 0 and 1 send lightness and hue to the view
 * model, kind 2 shows the state's alert, kind 3 acts on navigation events, and any other kind
 * passes a ColourValue. If the value's type does not match its kind, the cast throws
 * ClassCastException.
 */
package app.customise

import android.app.Activity
import android.content.Intent
import app.colour.ColourValue
import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity
import com.calvevia.melvolor.model.view.generic

// [kind] selects which activity callback this handler serves.
class CustomiseStyleEventHandler(
    private val activity: CustomiseStyleActivity,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // A value that is not a Float, such as a Double, throws at this cast.
                val it = value as Float
                activity.viewModel.updateColour(lightness = it)
            }
            1 -> {
                val it = value as Float
                activity.viewModel.updateColour(hue = it)
            }
            2 -> {
                val it = value as CustomiseStyleState
                activity.showAlert(it.alert)
            }
            3 -> {
                when (val it = value as CustomStyleNavEvent) {
                    // CancelEvent is matched by equality, and it returns RESULT_CANCELED with no
                    // data.
                    CancelEvent -> {
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    }
                    is SavedAndExit -> {
                        // The saved MapStyle goes back to the caller in the result Intent under
                        // the "arg_map_style" extra.
                        activity.setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("arg_map_style", it.mapStyle)
                        })
                        activity.finish()
                    }
                    is SignInEvent -> {
                        // If no sign-in Intent is available, the generic alert is shown instead.
                        // Otherwise the Intent is launched through signInLauncher.
                        activity.viewModel.authRepository.getGoogleSignInIntent(activity.applicationContext)?.let {
                            activity.signInLauncher.launch(it)
                        } ?: activity.showAlert(generic)
                    }
                }
            }
            else -> {
                // Every kind other than 0 to 3 reaches this branch. For example, kind 4 or -1 both
                // update the colour.
                val it = value as ColourValue
                activity.viewModel.updateColour(colour = it)
            }
        }
    }
}
