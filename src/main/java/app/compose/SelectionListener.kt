package app.compose

import com.skydoves.colorpickerview.ColorEnvelope as ColourValue
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

internal class SelectionListener(private val onColourSelected: (ColourValue) -> Unit) : ColorEnvelopeListener {
    override fun onColorSelected(colour: ColourValue?, fromUser: Boolean) {
        // Only the user's own picks count; a pick must carry a non-null colour.
        if (fromUser) onColourSelected(colour!!)
    }
}
