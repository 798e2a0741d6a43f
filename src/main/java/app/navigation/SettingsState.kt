/*
 * Singleton event without data, used as SettingsNavItem's default navState.
 */
package app.navigation

import com.calvevia.melvolor.navigation.MainNavEvent

object SettingsState : MainNavEvent()
