/*
 * Handles clicks in the location dot color sheet: kind 0 dismisses the sheet, and any other kind
 * picks a random color.
 */
package app.ui.listeners

import android.view.View
import app.location.ColorUtils
import com.calvevia.melvolor.feature.color.LocationDotColorBottomSheet

class SheetClickListener(private val sheet: LocationDotColorBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> try {
                sheet.dismissAllowingStateLoss()
            } catch (e: Exception) {}
            else -> {
                val c = ColorUtils.parseColor(ColorUtils.randomHexColor())
                // The random hex string is parsed first, and a null result skips the selection.
                if (c != null) sheet.onColorSelected(c)
            }
        }
    }
}
