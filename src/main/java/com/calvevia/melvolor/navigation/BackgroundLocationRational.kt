/*
 * Singleton navigation event with no state that extends NavEvent directly rather than
 * MainNavEvent.
 */
package com.calvevia.melvolor.navigation

import androidx.annotation.Keep

@Keep
object BackgroundLocationRational :NavEvent()
