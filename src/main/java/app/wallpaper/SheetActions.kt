/*
 * A function object whose type selects what invoke does. Type 0 casts the value to
 * LiveWallpaperBottomSheetState and binds it to the sheet twice. Any other type casts it to
 * DialogLiveWallpaperBinding and wires the dialog's buttons, text, warning and map. The value must
 * match type, since a mismatched cast throws ClassCastException.
 */
package app.wallpaper

import android.os.Build
import androidx.core.view.isVisible
import com.calvevia.melvolor.databinding.DialogLiveWallpaperBinding
import com.calvevia.melvolor.live.sheet.LiveWallpaperBottomSheet
import com.calvevia.melvolor.live.sheet.LiveWallpaperBottomSheetBinder
import app.map2.StringResources
import app.location.LocationRequestFactory

class SheetActions(
    val sheet: LiveWallpaperBottomSheet,
    val type: Int
) : (Any?) -> Unit {
    // Type 0 handles a new sheet state, any other type sets up the dialog binding
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val state = value as LiveWallpaperBottomSheetState
                with(sheet) {
                    withBinding(LiveWallpaperBottomSheetBinder(state, sheet))
                    withBinding(LiveWallpaperBottomSheetBinder(sheet, state))
                }
            }
            else -> with(value as DialogLiveWallpaperBinding) {
                btnClose.setOnClickListener { sheet.dismissDialog() }

                tvLiveWallpaperDetails.setText(StringResources.live_wallpaper_desc_dialog_android_q)

                val isSamsung = LocationRequestFactory.isSamsung
                val device = Build.BRAND + " " + Build.MANUFACTURER + " " + Build.PRODUCT
                // The warning is only shown on Huawei and Xiaomi devices
                tvWarning.isVisible = device.run {
                    contains("Huawei") || contains("Xiaomi")
                }

                // The tracking button passes false to onDefault and the random button below passes
                // true.
                btnDefaultTracking.setOnClickListener {
                    sheet.onDefault(false)
                }

                btnDefaultRandom.setOnClickListener {
                    sheet.onDefault(true)
                }

                // The map view is started at once with no saved state, then disabled and made
                // unclickable and unfocusable so it cannot take input.
                mapDefault.apply {
                    onCreate(null)
                    onResume()
                    isEnabled = false
                    isSelected = false
                    isClickable = false
                    isFocusable = false
                }
            }
        }
    }
}
