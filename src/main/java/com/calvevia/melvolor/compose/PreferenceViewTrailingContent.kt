/*
 * Content wrapper for AnimatedVisibility that ignores the given scope and invokes the trailing
 * composable if present, drawing nothing when it is null.
 */
package com.calvevia.melvolor.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class PreferenceViewTrailingContent(
    private val content: (@Composable () -> Unit)?
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        content?.invoke()
    }
}
