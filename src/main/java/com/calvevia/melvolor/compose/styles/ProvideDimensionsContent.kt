package com.calvevia.melvolor.compose.styles

import androidx.compose.runtime.Composable
import app.theme.Dimens
import app.theme.DimensionsProvider.ProvideDimensions

// Re-runs ProvideDimensions with the same arguments when its scope recomposes.
@Suppress("NonSkippableComposable")
internal fun ProvideDimensionsContent(
    dimens: Dimens,
    content: @Composable () -> Unit
): @Composable () -> Unit = {
    ProvideDimensions(dimens, content)
}
