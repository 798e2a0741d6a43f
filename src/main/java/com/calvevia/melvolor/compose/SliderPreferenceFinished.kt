/*
 * Wraps a finish callback as a function object, and each invoke calls onFinished once.
 */
package com.calvevia.melvolor.compose

internal class SliderPreferenceFinished(private val onFinished: () -> Unit) : () -> Unit {
    override fun invoke() = onFinished()
}
