package app.navigation

/**
 * Single instance without fields; comparing references is enough.
 */
object AboutState : MainNavEvent()
