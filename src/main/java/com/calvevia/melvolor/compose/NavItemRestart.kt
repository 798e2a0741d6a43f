/*
 * Holds a navigation item, its callback and the changed mask so that Compose can call NavItemView
 * again when that item's scope restarts.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calvevia.melvolor.navigation.MainNavEvent
import com.calvevia.melvolor.navigation.NavItem

// Re-runs NavItemView when its recompose scope is invalidated.
internal class NavItemRestart(
    private val item: NavItem,
    private val onNavigate: (MainNavEvent) -> Unit, 
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * cc is ignored; the stored mask with bit 1 set goes through updateChangedFlags.
     */
    override fun invoke(c: Composer, cc: Int): Unit =
        NavItemView(item, onNavigate, c, updateChangedFlags(changed or 1))
}
