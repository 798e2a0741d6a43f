package app.session

/**
 * Value equality covers all four fields, so differing start timestamps compare unequal.
 */
internal data class SessionDetails(
    /** The ID assigned to this session. */
    val sessionId: String,
    /** The first session ID. */
    val firstSessionId: String,
    /** The session number. */
    val sessionIndex: Int,
    /** The time at which the session started, in microseconds. */
    val sessionStartTimestampUs: Long,
)
