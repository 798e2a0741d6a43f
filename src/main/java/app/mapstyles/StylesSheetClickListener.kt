package app.mapstyles

import android.view.View
import com.calvevia.melvolor.feature.styles.StylesBottomSheet
import compose.lambdas.StoreNavigator

class StylesSheetClickListener(
    private val sheet: StylesBottomSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 customises the current style and needs a non-null style. Actions 1 and 3 close
        // the popup, 2 closes it and opens the store, and any other code dismisses the sheet.
        when (action) {
            0 -> {
                with(sheet.viewModel) {
                    navigate(CustomiseStyleEvent(mapStyle = (state as StylesUiState).mapStyle!!))
                }
            }
            1 -> sheet.popupDialog?.dismiss()
            2 -> {
                sheet.popupDialog?.dismiss()
                (sheet.storeNavigator.value as StoreNavigator).launchStore(sheet.requireActivity())
            }
            3 -> sheet.popupDialog?.dismiss()
            else -> sheet.dismissAllowingStateLoss()
        }
    }
}
