/*
 * Bottom sheet that shows the settings layout, closes from its close button and then runs a
 * caller-supplied action.
 */
package com.calvevia.melvolor.ui.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import com.calvevia.melvolor.R
import com.calvevia.melvolor.ui.base.RounderBottomSheetDialogFragment

class SettingsBottomSheet: RounderBottomSheetDialogFragment() {

    /**
     * The caller assigns this; by default it does nothing.
     */
    var dismissAction: () -> Unit = { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.dialog_settings, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set once for each view creation; `!!` throws if the layout has no
        // btnClose.
        requireView().findViewById<AppCompatImageButton>(R.id.btnClose)!!.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyBottomSheet() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This runs after the base dismissal on every dismissal, whether from the close button or
        // a swipe away.
        dismissAction()
    }
}
