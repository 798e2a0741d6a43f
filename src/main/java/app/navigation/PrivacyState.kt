package app.navigation

/**
 * Stateless singleton event; all references denote the same object.
 */
object PrivacyState : MainNavEvent()
