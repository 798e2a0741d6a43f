/*
 * Navigation item defaulting to the settings icon, the settings label and the shared SettingsState
 * event.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent
import com.calvevia.melvolor.navigation.NavItem
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvevia.melvolor.R

data class SettingsNavItem(
    @DrawableRes override val iconRes: Int = R.drawable.ic_settings_24,
    @StringRes override val text: Int = R.string.settings,
    override val navState: MainNavEvent = SettingsState
) : NavItem() {
    /**
     * The label Settings replaces the data-class name, and only the three declared properties
     * appear.
     */
    override fun toString() = "Settings(iconRes=$iconRes, text=$text, navState=$navState)"
}
