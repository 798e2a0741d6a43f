package app.navigation

/**
 * One shared instance with no fields; equality is identity.
 */
object InfoState : MainNavEvent()
