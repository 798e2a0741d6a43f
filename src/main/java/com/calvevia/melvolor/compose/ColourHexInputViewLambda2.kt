/*
 * Holds a composable lambda that draws the rounded Tag icon from the Material icon set.
 */
package com.calvevia.melvolor.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tag
import androidx.compose.runtime.Composable

internal val colourHexInputViewLambda2: @Composable () -> Unit = {
  Icon(Icons.Rounded.Tag, "")
}
