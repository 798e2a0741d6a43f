/*
 * Callable that forwards to the view model to start sign-in.
 */
package com.calvevia.melvolor.feature.custom

class CommunityDialogStartSignIn(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.startSignIn()
    }
}
