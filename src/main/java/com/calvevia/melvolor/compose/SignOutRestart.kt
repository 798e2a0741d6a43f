/*
 * Holds the SignOutView arguments so that Compose can call it again when its recompose scope is
 * invalidated.
 */
package com.calvevia.melvolor.compose

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Re-runs SignOutView when its recompose scope is invalidated.
internal class SignOutRestart(
    private val signedIn: Boolean,
    private val photoUri: Uri?,
    private val onSignOut: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * cc is not used; the saved mask is ORed with 1 and passed through updateChangedFlags, with
     * the arguments given in the stored order.
     */
    override fun invoke(c: Composer, cc: Int): Unit = SignOutView(
        signedIn, photoUri, onSignOut, c, updateChangedFlags(changed or 1))
}
