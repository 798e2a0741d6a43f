/*
 * Handles the colour dialog's buttons: index 0 only dismisses, index 1 passes the dialog's
 * selectedColour to colourListener and then dismisses, and any other index throws
 * NullPointerException.
 */
package com.calvevia.melvolor.ui.settings

import android.view.View

class ColourPickerClickListener(private val index: Int, private val dialog: ColourPickerDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> dialog.dismiss()
            1 -> {
                dialog.colourListener.onColourSelected(dialog.selectedColour)
                dialog.dismiss()
            }
            else -> throw NullPointerException()
        }
    }
}
