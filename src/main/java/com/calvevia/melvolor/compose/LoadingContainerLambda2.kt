package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.LoadingContainer

// Runs LoadingContainer again with the captured arguments.
internal fun loadingContainerLambda2(
  modifier: Modifier,
  isLoading: Boolean,
  content: @Composable () -> Unit
): @Composable () -> Unit = {
  LoadingContainer.render(modifier, isLoading, content)
}
