package com.calvevia.melvolor.compose.styles

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import theme.AppColors
import theme.AppTypography

/**
 * Returns a composable lambda that wraps content in MaterialTheme with the app's colors,
 * typography and shapes.
 */
@Suppress("NonSkippableComposable")
internal fun AppThemeContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    MaterialTheme(
        colors = AppColors.colors,
        typography = AppTypography.typography,
        shapes = shapes,
        content = content
    )
}
