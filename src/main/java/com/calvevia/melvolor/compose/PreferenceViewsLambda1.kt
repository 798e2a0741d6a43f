package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda with an empty body that draws nothing.
 */
internal val preferenceViewsLambda1: @Composable () -> Unit = {
}
