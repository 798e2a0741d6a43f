/*
 * Callable that asks the view model to navigate with the shared CloseStyleEvent instance.
 */
package com.calvevia.melvolor.feature.custom

import app.customise.CloseStyleEvent

class ExitDialogNavigate(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() = receiver.navigate(CloseStyleEvent.INSTANCE)
}
