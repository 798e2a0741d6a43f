/*
 * A singleton no-argument action whose invoke does nothing and returns Unit.
 */
package com.calvevia.melvolor.compose

private object SliderPreferenceNoOp : () -> Unit {
    override fun invoke() = Unit
}
