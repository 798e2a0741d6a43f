/*
 * Callable that dismisses community styles through the view model, the same as
 * CommunityDialogDismiss.
 */
package com.calvevia.melvolor.feature.custom

class CommunityDialogDismissFromButton(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.dismissCommunityStyles()
    }
}
