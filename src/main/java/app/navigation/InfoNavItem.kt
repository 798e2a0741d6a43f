/*
 * Navigation item defaulting to the info icon, the walkthrough label and the shared InfoState
 * event.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent
import com.calvevia.melvolor.navigation.NavItem
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvevia.melvolor.R

data class InfoNavItem(
    @DrawableRes override val iconRes: Int = R.drawable.ic_info_24,
    @StringRes override val text: Int = R.string.walkthrough,
    override val navState: MainNavEvent = InfoState
) : NavItem() {
    /**
     * The short label Info replaces the data-class name, and testTag is not listed.
     */
    override fun toString() = "Info(iconRes=$iconRes, text=$text, navState=$navState)"
}
