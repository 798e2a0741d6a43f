/*
 * Base for navigation entries: subclasses must supply an icon drawable, while text, target event
 * and test tag fall back to StringResources.empty_string, HistoryState and a blank tag.
 */
package com.calvevia.melvolor.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.navigation.HistoryState
import app.map2.StringResources

@Keep
abstract class NavItem {
    @get:DrawableRes
    abstract val iconRes: Int

    @StringRes
    open val text: Int = StringResources.empty_string

    open val navState: MainNavEvent = HistoryState

    open val testTag: String = ""
}
