/*
 * Bottom sheet base that builds a themed BottomSheetDialog with a show listener, keeps its view
 * binding in a holder tied to the view lifecycle, and caps the sheet width on wide landscape
 * screens. Subclasses return createView from onCreateView so that the binding is stored and later
 * cleared.
 */
package com.calvevia.melvolor.base

import android.app.Dialog
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvevia.melvolor.R
import app.sheet.BottomSheetShowListener

open class RoundedBottomSheetDialogFragment<VB: ViewBinding> : BottomSheetDialogFragment() {

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    val bindingHolder = ViewBindingHolderImpl<VB>()

    fun createView(viewLifecycleOwner: LifecycleOwner, binding: VB): View {
        viewLifecycleOwner.lifecycle.addObserver(bindingHolder)
        bindingHolder.binding = binding
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Throws when no binding is held, that is before createView runs or after the view lifecycle's
     * ON_DESTROY or the fragment's onDestroy.
     */
    fun withBinding(block: VB.() -> Unit): VB {
        val binding =
            bindingHolder.binding ?: throw IllegalStateException("Accessing View Binding Outside of Lifecycle")
        block.invoke(binding)
        return binding
    }

    /**
     * Final so every sheet uses a BottomSheetDialog with this theme, plus a show listener that holds this
     * fragment.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireActivity(), theme).apply {
            setOnShowListener(BottomSheetShowListener(this@RoundedBottomSheetDialogFragment))
        }

    final override fun onDestroy() {
        super.onDestroy()
        bindingHolder.clearBinding()
        // Detaches the show listener, which holds this fragment, from the dialog.
        dialog?.setOnShowListener(null)
    }

    override fun onResume() {
        super.onResume()
        val configuration = requireActivity().resources.configuration
        val orientation = configuration.orientation
        val screenSize = configuration.screenWidthDp
        // Only landscape wider than 450dp changes the window. For example, an 800dp-wide landscape
        // screen gets the bottom_sheet_max_width width at full height, while portrait or a 400dp
        // landscape screen keeps the default layout.
        if (orientation == ORIENTATION_LANDSCAPE && screenSize > 450) {
            dialog?.window?.setLayout(
                resources.getDimensionPixelSize(R.dimen.bottom_sheet_max_width),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

}
