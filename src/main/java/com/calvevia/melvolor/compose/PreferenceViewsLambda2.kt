package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable

/**
 * Stores another composable lambda whose body is empty, so it emits nothing.
 */
internal val preferenceViewsLambda2: @Composable () -> Unit = {
}
