/*
 * Callable that asks the view model to toggle the location setting.
 */
package com.calvevia.melvolor.feature.custom

class ToolbarToggleLocation(private val receiver: CustomiseStyleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.toggleLocation()
    }
}
