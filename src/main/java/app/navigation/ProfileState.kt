/*
 * Singleton MainNavEvent without state; the object itself is the value.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object ProfileState : MainNavEvent()
