package com.calvevia.melvolor.navigation

import androidx.annotation.Keep

/**
 * Sealed, so every main event is known at compile time for exhaustive when.
 */
@Keep
sealed class MainNavEvent : NavEvent()
