/*
 * Converts each Long it receives to Int, keeping only the low 32 bits, and passes it to onSelect
 * as a ColourValue.
 */
package com.calvevia.melvolor.compose

import colour.ColourValue
import kotlin.jvm.functions.Function1

internal class LongToColourHandler(private val onSelect: (ColourValue) -> Unit) : Function1<Long, Unit> {
    override fun invoke(colourValue: Long) {
        onSelect(colourValue.toInt().let { ColourValue(it) })
    }
}
