package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs NavHeader when its recompose scope is invalidated.
internal class NavHeaderRestart(private val changed: Int) : (Composer, Int) -> Unit {
    /**
     * cc is ignored. The low bit is ORed into the saved flags to force the re-run.
     */
    override fun invoke(c: Composer, cc: Int): Unit = NavHeader(c, updateChangedFlags(changed or 1))
}
