/*
 * Callable that forwards to the view model to dismiss community styles.
 */
package com.calvevia.melvolor.feature.custom

class CommunityDialogDismiss(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.dismissCommunityStyles()
    }
}
