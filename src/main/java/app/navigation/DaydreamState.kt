/*
 * Memberless singleton event, used as DaydreamNavItem's default navState.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object DaydreamState : MainNavEvent()
