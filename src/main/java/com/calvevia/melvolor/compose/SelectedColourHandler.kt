/*
 * Callback that passes a colour to onSelect only when the change came from user interaction,
 * ignoring other updates.
 */
package com.calvevia.melvolor.compose

import colour.ColourValue
import kotlin.jvm.functions.Function2

internal class SelectedColourHandler(private val onSelect: (ColourValue) -> Unit) : Function2<ColourValue?, Boolean, Unit> {
    override fun invoke(colorValue: ColourValue?, isUserInteracting: Boolean) {
        if (isUserInteracting) {
            // When isUserInteracting is true the colour must be non-null; the !! throws otherwise.
            onSelect(colorValue!!)
        }
    }
}
