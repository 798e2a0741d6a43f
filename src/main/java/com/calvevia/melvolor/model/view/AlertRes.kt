/*
 * Alert whose title and text are resource ids, resolved to text by whoever displays it.
 */
package com.calvevia.melvolor.model.view

import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AlertRes(
    @StringRes val titleRes: Int,
    @StringRes val textRes: Int,
    @DrawableRes override val icon: Int,
    override val gravity: Int = Gravity.TOP
) : Alert()
