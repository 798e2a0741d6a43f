package app.navigation

/**
 * Data-free event held as one shared object instance.
 */
object ProfileState : MainNavEvent()
