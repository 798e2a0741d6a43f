package com.calvevia.melvolor.navigation

import androidx.annotation.Keep

/**
 * Abstract rather than sealed: its events stand in app.navigation, another package.
 */
@Keep
abstract class MainNavEvent : NavEvent()
