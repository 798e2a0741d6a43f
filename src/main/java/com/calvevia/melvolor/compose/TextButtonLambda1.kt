/*
 * Semantics block that sets the node's content description, using an empty string when none was
 * given.
 */
package com.calvevia.melvolor.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class TextButtonLambda1(
    private val contentDescription: String?,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver): Unit {
        semantics.contentDescription = contentDescription ?: ""
    }
}
