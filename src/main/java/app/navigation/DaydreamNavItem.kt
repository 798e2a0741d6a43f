/*
 * Navigation item whose defaults supply the daydream icon, label, DaydreamState event and test
 * tag; only has3DAccess must be given.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent
import com.calvevia.melvolor.navigation.NavItem
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvevia.melvolor.R

data class DaydreamNavItem(
    val has3DAccess:Boolean,
    @DrawableRes override val iconRes: Int = R.drawable.ic_night,
    @StringRes override val text: Int = R.string.daydream_settings,
    override val navState: MainNavEvent = DaydreamState,
    override val testTag: String = "nav_daydream"
) : NavItem() {
    /**
     * Replaces the generated data-class toString, labelling the output Daydream while still
     * listing every property.
     */
    override fun toString() =
        "Daydream(has3DAccess=$has3DAccess, iconRes=$iconRes, text=$text, navState=$navState, testTag=$testTag)"
}
