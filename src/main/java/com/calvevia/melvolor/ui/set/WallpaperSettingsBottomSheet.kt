/*
 * Bottom sheet with two checkboxes that choose where a wallpaper is applied. Callers pass the
 * starting states as arguments and assign the three callbacks. onViewCreated sets the starting
 * checks, and onStart then attaches the change listeners. Dismissal reports back through
 * dismissAction.
 */
package com.calvevia.melvolor.ui.set

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import com.calvevia.melvolor.R
import com.calvevia.melvolor.ui.base.RounderBottomSheetDialogFragment

class WallpaperSettingsBottomSheet : RounderBottomSheetDialogFragment() {

    /**
     * The callers set these callbacks; they start as no-ops, so the sheet works even when a
     * callback is never assigned.
     */
    var homeScreenListener: (Boolean) -> Unit = { }
    var lockScreenListener: (Boolean) -> Unit = { }
    var dismissAction: () -> Unit = { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_wallpaper_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null arguments bundle defaults to checked. A bundle that lacks the key yields false
        // from getBoolean, so the box starts unchecked.
        view.findViewById<AppCompatCheckBox>(R.id.cbSetAsHomeScreen).isChecked =
            arguments?.getBoolean("SET_AS_HOME_SCREEN") ?: true

        view.findViewById<AppCompatCheckBox>(R.id.cbSetAsLockScreen).isChecked =
            arguments?.getBoolean("SET_AS_LOCK_SCREEN") ?: true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        requireView().findViewById<AppCompatImageButton>(R.id.btnClose).setOnClickListener {
            dismiss()
        }

        // The listener is attached after isChecked is set in onViewCreated, so the initial value
        // does not fire homeScreenListener.
        requireView().findViewById<AppCompatCheckBox>(R.id.cbSetAsHomeScreen)
            .setOnCheckedChangeListener(
                WallpaperCheckChangeListener(0, this)
            )

        // Index 1 sends lock-screen changes to lockScreenListener.
        requireView().findViewById<AppCompatCheckBox>(R.id.cbSetAsLockScreen)
            .setOnCheckedChangeListener(
                WallpaperCheckChangeListener(1, this)
            )
    }

    override fun onDestroyBottomSheet() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This runs after the base dismissal on every dismissal, including the close button and a
        // swipe away.
        dismissAction()
    }
}
