package app.navigation

/**
 * Stateless singleton; match it with == or an is check.
 */
object MapState2 : MainNavEvent()
