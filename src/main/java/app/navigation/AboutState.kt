/*
 * Memberless MainNavEvent singleton; the object itself is the navigation value.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object AboutState : MainNavEvent()
