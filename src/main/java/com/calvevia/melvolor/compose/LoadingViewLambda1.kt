/*
 * Builds the content lambda for an AnimatedVisibilityScope: a box that fills its space and holds
 * two circular progress indicators, both pinned to the top-left corner and tinted with the given
 * colour.
 */
package com.calvevia.melvolor.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import theme.DimensionsAccessor

// Two indicators on top of each other; the second is padded and turned by half a circle.
internal fun loadingViewLambda1(
  modifier: Modifier,
  color: Color
): @Composable AnimatedVisibilityScope.() -> Unit = {
  Box(
    modifier = modifier
      .fillMaxSize(),
    contentAlignment = Alignment.TopStart
  ) {
    // The outer indicator takes its size from the theme dimensions and reuses the caller's
    // modifier, so the modifiers passed in apply to the box and to both indicators.
    CircularProgressIndicator(
      modifier = modifier
        .size(DimensionsAccessor.dimensions().indicatorSize),
      color = color
    )
    // Padding inside the same size makes this ring smaller, and the rotation starts its sweep
    // opposite the outer ring.
    CircularProgressIndicator(
      modifier = modifier
        .size(DimensionsAccessor.dimensions().indicatorSize)
        .padding(DimensionsAccessor.dimensions().indicatorPadding)
        .rotate(180f),
      color = color
    )
  }
}
