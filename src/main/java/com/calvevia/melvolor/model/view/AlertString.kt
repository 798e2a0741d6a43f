/*
 * Alert carrying literal title and text strings, shown at the bottom by default.
 */
package com.calvevia.melvolor.model.view

import android.view.Gravity
import androidx.annotation.DrawableRes

data class AlertString(
    val title: String,
    val text: String,
    @DrawableRes override val icon: Int,
    override val gravity: Int = Gravity.BOTTOM
) : Alert()
