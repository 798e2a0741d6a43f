package app.navigation

/**
 * Singleton event with no data; every reference is the same instance.
 */
object HomeState : MainNavEvent()
