/*
 * Resolves a DialogHelper from the Koin container through the given ComponentCallbacks, with a
 * fresh lookup on every invocation.
 */
package com.calvevia.melvolor.live.settings

import android.content.ComponentCallbacks
import app.main.ui.DialogHelper
import org.koin.android.ext.android.get

class DialogHelperInjection(private val callbacks: ComponentCallbacks) :
    () -> DialogHelper {
    override fun invoke(): DialogHelper {
        return callbacks.get<DialogHelper>()
    }
}
