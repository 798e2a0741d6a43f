/*
 * Forwards a checkbox change to the owner sheet's home-screen callback when index is 0, or to its
 * lock-screen callback when index is 1; any other index throws NullPointerException on the first
 * change.
 */
package com.calvevia.melvolor.ui.set

import android.widget.CompoundButton

class WallpaperCheckChangeListener(private val index: Int, private val owner: WallpaperSettingsBottomSheet) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(index) {
            0 -> owner.homeScreenListener(isChecked)
            1 -> owner.lockScreenListener(isChecked)
            else -> throw NullPointerException()
        }
    }
}
