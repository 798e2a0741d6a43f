/*
 * Handles text changes in a hex colour field by storing every edit, but it reports a colour only
 * when the text parses.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import model.Colour
import util.HexColourParser

private class ColourHexInputChange(
    private val textState: MutableState<TextFieldValue>,
    private val onColorChanged: (Colour) -> Unit,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        // The state is set before parsing, so input that is partial or unparsable still shows in
        // the field.
        textState.value = value
        HexColourParser.parseHexColour(value.text)?.let { colour ->
            onColorChanged(colour)
        }
    }
}
