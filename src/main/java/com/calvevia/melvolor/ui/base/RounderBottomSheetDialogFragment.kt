/*
 * Gives bottom-sheet dialogs the BottomSheetDialogTheme style and, once the dialog is shown,
 * exposes its sheet view and BottomSheetBehavior to subclasses through two public fields. On API
 * 26 and later it also asks for a light navigation bar, and after the view is destroyed it calls a
 * hook that subclasses can override.
 */
package com.calvevia.melvolor.ui.base

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvevia.melvolor.R

open class RounderBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until the show listener runs, so it cannot be used from onCreateDialog or
     * earlier.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    var bottomSheet: View? = null

    override fun onStart() {
        super.onStart()
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26. OR-ing it in keeps any
        // flags already set on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val window = dialog?.window
            window?.decorView?.apply {
                systemUiVisibility = systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener {
            // The as? cast yields null if the view is missing or is not a FrameLayout. That
            // overwrites bottomSheet with null and leaves bottomSheetBehavior unchanged.
            bottomSheet = this@RounderBottomSheetDialogFragment.dialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout

            bottomSheet?.let {
                bottomSheetBehavior = BottomSheetBehavior.from(it)
            }
        }
        return dialog
    }

    // Hook for subclasses, called after the view is destroyed.
    open fun onDestroyBottomSheet() {

    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyBottomSheet()
    }
}
