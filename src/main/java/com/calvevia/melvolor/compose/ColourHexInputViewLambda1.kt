/*
 * Holds a stored composable lambda whose only step is calling ColourHexInputView().
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable

internal val colourHexInputViewLambda1: @Composable () -> Unit = {
  ColourHexInputView()
}
