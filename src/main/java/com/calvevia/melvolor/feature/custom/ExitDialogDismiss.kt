/*
 * Callable that asks the view model to dismiss the exit dialog.
 */
package com.calvevia.melvolor.feature.custom

class ExitDialogDismiss(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.dismissExitDialog()
    }
}
