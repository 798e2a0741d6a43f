/*
 * Memberless MainNavEvent singleton that carries no data of its own.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object ExitState : MainNavEvent()
