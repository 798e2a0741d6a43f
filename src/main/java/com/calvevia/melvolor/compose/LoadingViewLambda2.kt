package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.LoadingView

// Runs LoadingView again with the captured arguments.
internal fun loadingViewLambda2(
  modifier: Modifier,
  visible: Boolean,
  color: Color
): @Composable () -> Unit = {
  LoadingView(modifier, visible, color)
}
