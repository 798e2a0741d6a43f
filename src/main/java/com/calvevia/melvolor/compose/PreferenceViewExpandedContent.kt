/*
 * Adapts a nullable composable slot to AnimatedVisibility's content type. It ignores the scope and
 * draws the slot only when it is non-null.
 */
package com.calvevia.melvolor.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class PreferenceViewExpandedContent(private val content: (@Composable () -> Unit)?) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        content?.invoke()
    }
}
