/*
 * Open base class kept by @Keep and extended by MainNavEvent and BackgroundLocationRational.
 */
package com.calvevia.melvolor.navigation

import androidx.annotation.Keep

@Keep
open class NavEvent
