package app.navigation

/**
 * Singleton with no state, so any two references are equal.
 */
object HistoryState : MainNavEvent()
