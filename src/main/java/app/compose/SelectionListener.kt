package app.compose

import colour.ColourValue
import listener.TileSource

internal class SelectionListener(private val onColourSelected: (ColourValue) -> Unit) : TileSource {
    override fun onSelectionChanged(colour: ColourValue?, isSelected: Boolean) {
        // Deselections are ignored; a selection must carry a non-null colour.
        if (isSelected) onColourSelected(colour!!)
    }
}
