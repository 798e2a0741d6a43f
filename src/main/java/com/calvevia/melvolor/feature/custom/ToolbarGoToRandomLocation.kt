/*
 * Callable that asks the view model to go to a random location.
 */
package com.calvevia.melvolor.feature.custom

class ToolbarGoToRandomLocation(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.goToRandomLocation()
    }
}
