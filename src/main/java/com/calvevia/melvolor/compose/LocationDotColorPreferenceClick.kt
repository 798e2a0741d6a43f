/*
 * Wraps a click callback as a function object, and each invoke runs onClick once.
 */
package com.calvevia.melvolor.compose

internal class LocationDotColorPreferenceClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
