package app.navigation

/**
 * No payload, so one object instance serves every navigation use.
 */
object SettingsState : MainNavEvent()
