/*
 * Preference row that carries a chosen location dot color alongside its icon, title and text.
 */
package com.calvevia.melvolor.model.view

import androidx.annotation.DrawableRes

data class LocationDotColorPreferenceState(
    @DrawableRes override val iconRes: Int,
    override val title: Int,
    override val text: Int,
    override var isEnabled: Boolean = true,
    val color: Int
) : PreferenceState()
