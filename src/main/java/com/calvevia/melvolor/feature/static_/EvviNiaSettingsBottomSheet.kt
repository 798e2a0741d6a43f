/*
 * Shows a rounded bottom sheet with two switches, one for the home screen and one for the lock
 * screen, plus a close button. The switches are seeded from the fragment arguments in
 * onViewCreated before their listeners are attached. The close button is wired in onStart, and
 * dismissing the sheet runs dismissHandler after the base class has handled the dismissal.
 */
package com.calvevia.melvolor.feature.static_

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvevia.melvolor.base.RoundedBottomSheetDialogFragment
import com.calvevia.melvolor.databinding.ViewEvviNiaSettingsBottomSheetBinding
import app.map2.LayoutRes
import evvinia.CheckedChangeToggleListener

class EvviNiaSettingsBottomSheet :
    RoundedBottomSheetDialogFragment<ViewEvviNiaSettingsBottomSheetBinding>() {

    /**
     * Each receives its switch's new state. They are vars so the host can replace them.
     */
    var onSetAsHomeClick: (Boolean) -> Unit = {}

    var onSetAsLockClick: (Boolean) -> Unit = {}

    private val dismissHandler: () -> Unit = {}


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createView(
        viewLifecycleOwner,
        ViewEvviNiaSettingsBottomSheetBinding.bind(
            inflater.inflate(
                LayoutRes.view_static_wallpaper_settings_bottom_sheet,
                container,
                false
            )
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getBoolean yields false for a missing key, so each true default below applies
        // only when the sheet has no arguments at all; a bundle lacking one key leaves that switch
        // unchecked.
        withBinding {
            // The switches start from the arguments; their listeners are set after, so the
            // initial values do not fire them.
            cbSetAsHomeScreen.isChecked = arguments?.getBoolean("SET_AS_HOME_SCREEN") ?: true
            // Both switches use the same listener type, built with this fragment, and differ only
            // in the index passed: 0 here, 1 for the lock switch.
            cbSetAsHomeScreen.setOnCheckedChangeListener(CheckedChangeToggleListener(this@EvviNiaSettingsBottomSheet, 0))
            cbSetAsLockScreen.isChecked = arguments?.getBoolean("SET_AS_LOCK_SCREEN") ?: true
            cbSetAsLockScreen.setOnCheckedChangeListener(CheckedChangeToggleListener(this@EvviNiaSettingsBottomSheet, 1))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissHandler.invoke()
    }

    override fun onStart() {
        super.onStart()

        withBinding {
            // This runs on every start, and setting the listener replaces the old one, so the
            // button keeps a single handler.
            btnClose.setOnClickListener { dismiss() }
        }
    }

}
