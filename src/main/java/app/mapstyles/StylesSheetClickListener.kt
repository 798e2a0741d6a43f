/*
 * Reacts to taps on styles-sheet buttons by action code: 0 opens the style editor, 1 and 3 close
 * the prompt dialog, 2 also opens the paywall, and any other code dismisses the sheet.
 */
package app.mapstyles

import android.view.View
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import android.content.Intent

class StylesSheetClickListener(
    private val sheet: StylesBottomSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                with(sheet.viewModel) {
                    // The edit button is enabled only when the selected style has the normal map
                    // type, so a selection is expected here; if there is none, !! throws.
                    navigate(CustomiseMapStyle(mapStyle = state.selectedStyle!!))
                }
            }
            1 -> sheet.promptDialog?.dismiss()
            2 -> {
                sheet.promptDialog?.dismiss()
                // The paywall, named by string like the screens NavEventHandler opens.
                sheet.startActivity(Intent().setClassName(sheet.requireActivity(), "com.calvevia.melvolor.feature.paywall.PaywallActivity"))
            }
            3 -> sheet.promptDialog?.dismiss()
            else -> sheet.dismissAllowingStateLoss()
        }
    }
}
