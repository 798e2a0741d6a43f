/*
 * Singleton event without data, used as InfoNavItem's default navState.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object InfoState : MainNavEvent()
