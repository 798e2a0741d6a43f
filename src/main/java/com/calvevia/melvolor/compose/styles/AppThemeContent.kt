/*
 * Wraps content in a MaterialTheme built from the light colors, app typography and AppTheme
 * shapes.
 */
package com.calvevia.melvolor.compose.styles

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.theme.AppTheme.shapes
import app.theme.AppTypography

/**
 * Nothing is themed until the returned lambda runs in composition.
 */
@Suppress("NonSkippableComposable")
internal fun AppThemeContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    MaterialTheme(
        colors = AppColors.lightColors,
        typography = AppTypography.typography,
        shapes = shapes,
        content = content
    )
}
