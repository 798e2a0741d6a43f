/*
 * Callable that dismisses the exit dialog through the view model, the same as ExitDialogDismiss.
 */
package com.calvevia.melvolor.feature.custom

class ExitDialogDismissFromButton(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.dismissExitDialog()
    }
}
