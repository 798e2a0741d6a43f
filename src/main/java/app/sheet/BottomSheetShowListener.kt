/*
 * Sizes a bottom sheet dialog once it is shown: it finds the Material bottom sheet view, stores
 * its BottomSheetBehavior on the fragment, then sets the peek height and the maximum width.
 */
package app.sheet

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import app.map2.DimenRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvevia.melvolor.base.RoundedBottomSheetDialogFragment

class BottomSheetShowListener(val fragment: RoundedBottomSheetDialogFragment<*>) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // When there is no dialog or no design bottom sheet view, the listener returns and leaves
        // the fragment's behavior untouched.
        val bottomSheet: View? = fragment.dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            fragment.bottomSheetBehavior = behavior
            val screenHeight: Int = fragment.requireActivity().windowManager.let { windowsManager ->
                windowsManager.maximumWindowMetrics.bounds.height()
            }
            // A peek height equal to the maximum window height lets the collapsed sheet show up to
            // the whole window.
            behavior.peekHeight = screenHeight
            fragment.bottomSheetBehavior?.maxWidth = it.resources.getDimensionPixelSize(DimenRes.bottom_sheet_max_width)
        }
    }
}
