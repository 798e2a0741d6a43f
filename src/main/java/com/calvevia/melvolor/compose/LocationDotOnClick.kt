/*
 * Binds a location id to a selection callback, which gives a click handler that takes no
 * arguments.
 */
package com.calvevia.melvolor.compose

private class LocationDotOnClick(
    private val onSelect: (Long) -> Unit,
    private val locationId: Long,
) : () -> Unit {
    override fun invoke() {
        onSelect(locationId)
    }
}
