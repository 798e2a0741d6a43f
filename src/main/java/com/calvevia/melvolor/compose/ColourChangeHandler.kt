/*
 * Function object that forwards each ColourValue it receives unchanged to the wrapped onChange
 * callback.
 */
package com.calvevia.melvolor.compose

import colour.ColourValue
import kotlin.jvm.functions.Function1

internal class ColourChangeHandler(private val onChange: (ColourValue) -> Unit) : Function1<ColourValue, Unit> {
    override fun invoke(colorValue: ColourValue) {
        onChange(colorValue)
    }
}
