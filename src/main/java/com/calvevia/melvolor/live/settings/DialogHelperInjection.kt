package com.calvevia.melvolor.live.settings

import android.content.ComponentCallbacks
import app.main.ui.DialogHelper
import app.fieldpath.u_2

class DialogHelperInjection(private val callbacks: ComponentCallbacks) :
    () -> DialogHelper {
    /**
     * Looks up the helper on every call; this class keeps no reference to it.
     */
    override fun invoke(): DialogHelper {
        return u_2.s(callbacks).b(null, null, DialogHelper::class)
    }
}
