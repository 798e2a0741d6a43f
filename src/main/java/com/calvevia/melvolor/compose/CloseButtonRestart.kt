/*
 * Rebuilds the CloseButton call from the captured onClick and changed mask whenever Compose
 * restarts that scope.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs CloseButton when its recompose scope is invalidated.
internal class CloseButtonRestart(
    private val onClick: () -> Unit, 
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming cc is not used; ORing 1 into the saved mask sets its lowest bit before
     * updateChangedFlags adjusts it.
     */
    override fun invoke(c: Composer, cc: Int): Unit =
        CloseButton(onClick, c, updateChangedFlags(changed or 1))
}
