package app.navigation

/**
 * Object event without payload; all uses point at one instance.
 */
object ExitState : MainNavEvent()
