/*
 * Preference state for a slider, adding a mutable Float value with no default; isEnabled defaults
 * to true.
 */
package com.calvevia.melvolor.model.view

import androidx.annotation.DrawableRes

data class SliderPreferenceState(
    @DrawableRes override val iconRes: Int,
    override val title: Int,
    override val text: Int,
    override var isEnabled: Boolean = true,
    var value: Float
) : PreferenceState()
