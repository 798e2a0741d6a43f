/*
 * Wraps a click callback so invoking this object simply calls onClick.
 */
package com.calvevia.melvolor.compose

internal class CloseButtonAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke(): Unit = onClick()
}
