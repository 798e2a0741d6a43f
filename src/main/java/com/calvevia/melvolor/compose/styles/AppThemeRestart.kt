package com.calvevia.melvolor.compose.styles

import androidx.compose.runtime.Composable
import app.theme.AppTheme

// Re-runs AppTheme with the same content when its scope recomposes.
@Suppress("NonSkippableComposable")
internal fun AppThemeRestart(content: @Composable () -> Unit): @Composable () -> Unit = {
    AppTheme.AppThemeContent(content)
}
