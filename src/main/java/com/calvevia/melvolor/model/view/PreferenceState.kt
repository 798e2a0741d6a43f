/*
 * Base for preference row states: a drawable icon, a title, a text and a mutable enabled flag.
 */
package com.calvevia.melvolor.model.view

import androidx.annotation.DrawableRes

sealed class PreferenceState {
    abstract var isEnabled: Boolean
    @get:DrawableRes abstract val iconRes: Int
    abstract val title: Int
    abstract val text: Int
}
