package com.calvevia.melvolor.feature.static_

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvevia.melvolor.base.RoundedBottomSheetDialogFragment
import com.calvevia.melvolor.databinding.ViewEvviNiaSettingsBottomSheetBinding
import app.map2.LayoutRes
import evvinia.StaticViewState

class EvviNiaSettingsBottomSheet :
    RoundedBottomSheetDialogFragment<ViewEvviNiaSettingsBottomSheetBinding>() {

    /**
     * This returns a new state with the flag inverted and leaves the input unchanged. It is a var
     * so the host can replace it.
     */
    var onSetAsHomeClick: ((StaticViewState) -> StaticViewState) = { staticViewState ->
        staticViewState.copy(setAsHome = staticViewState.setAsHome.not())
    }

    var onSetAsLockClick: ((StaticViewState) -> StaticViewState) = { staticViewState ->
        staticViewState.copy(setAsLock = staticViewState.setAsLock.not())
    }

    private val dismissHandler: () -> Unit = {}


    /**
     * attachToRoot is false because the fragment attaches the returned view itself. The binding is
     * tied to the view lifecycle, not the fragment's.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setupBinding(
        viewLifecycleOwner,
        ViewEvviNiaSettingsBottomSheetBinding.bind(
            inflater.inflate(
                LayoutRes.view_static_wallpaper_settings_bottom_sheet,
                container,
                false
            )
        )
    )

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after super.onDismiss, once the dialog is already dismissed.
        dismissHandler.invoke()
    }

    override fun onStart() {
        super.onStart()

        withBinding {
        }
    }

}
