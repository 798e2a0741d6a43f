/*
 * Implements ColourSelectedListener by ignoring the colour and serves as the dialog's default
 * listener.
 */
package com.calvevia.melvolor.ui.settings

class NoOpColourSelectedListener: ColourPickerDialog.ColourSelectedListener {
    override fun onColourSelected(colour: Int) {}
}
