package app.navigation

/**
 * Carries no data, so a single shared instance stands for every occurrence.
 */
object DaydreamState : MainNavEvent()
