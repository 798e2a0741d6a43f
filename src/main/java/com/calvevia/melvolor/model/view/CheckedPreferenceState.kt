/*
 * Toggle-style preference row; isChecked and isEnabled are vars, so the row's state can change in
 * place.
 */
package com.calvevia.melvolor.model.view

import androidx.annotation.DrawableRes

data class CheckedPreferenceState(
    @DrawableRes override val iconRes: Int,
    override val title: Int,
    override val text: Int,
    override var isEnabled: Boolean = true,
    var isChecked: Boolean,
    val isLocked: Boolean = false
) : PreferenceState()
