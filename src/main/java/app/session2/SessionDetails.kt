/*
 * Carries a single session identifier string as an immutable value.
 */
package app.session2

data class SessionDetails(val sessionId: String)
