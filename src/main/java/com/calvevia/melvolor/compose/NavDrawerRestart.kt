/*
 * Holds every NavDrawer argument so that Compose can call NavDrawer again with the same values
 * when its scope restarts.
 */
package com.calvevia.melvolor.compose

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.calvevia.melvolor.navigation.MainNavEvent
import com.calvevia.melvolor.navigation.NavItem

// Re-runs NavDrawer when its recompose scope is invalidated.
internal class NavDrawerRestart(
    private val navItems: List<NavItem>,
    private val signedIn: Boolean,
    private val photoUri: Uri?,
    private val onSignOut: () -> Unit,
    private val onNavigate: (MainNavEvent) -> Unit,
    private val onClose: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The arguments follow NavDrawer's own order, which differs from NavDrawerContent's; cc is not
     * used, and the saved mask gets bit 1 set before updateChangedFlags.
     */
    override fun invoke(c: Composer, cc: Int): Unit = NavDrawer(
        navItems, signedIn, photoUri, onSignOut, onNavigate, onClose, c, updateChangedFlags(changed or 1))
}
