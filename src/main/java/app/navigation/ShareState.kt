package app.navigation

/**
 * Stateless object event; identity and equality coincide here.
 */
object ShareState : MainNavEvent()
