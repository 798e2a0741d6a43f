/*
 * Turns a navigation entry into a no-argument click handler that reports that entry's event.
 */
package com.calvevia.melvolor.compose

import com.calvevia.melvolor.navigation.MainNavEvent
import com.calvevia.melvolor.navigation.NavItem

internal class NavItemAction(
    private val onNavigate: (MainNavEvent) -> Unit, 
    private val item: NavItem
) : () -> Unit {
    /**
     * Each click sends the item's navState through onNavigate.
     */
    override fun invoke(): Unit = onNavigate(item.navState)
}
