/*
 * Callable that forwards to the view model's save-and-exit action.
 */
package com.calvevia.melvolor.feature.custom

class ExitDialogSaveAndExit(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.saveAndExit()
    }
}
