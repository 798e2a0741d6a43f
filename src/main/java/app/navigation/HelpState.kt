package app.navigation

/**
 * Shared singleton event that carries no extra data.
 */
object HelpState : MainNavEvent()
