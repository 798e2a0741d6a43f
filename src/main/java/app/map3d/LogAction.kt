package app.map3d

/**
 * index tells the four shared instances apart, but invoke ignores it, so all of them behave the
 * same.
 */
class LogAction(val index: Int) : (String) -> Unit {

    override fun invoke(message: String) {
        // Every variant accepts the message and does nothing with it.
    }

    companion object {
        @JvmField
        val logSuccess = LogAction(0)

        @JvmField
        val logFailure = LogAction(1)

        @JvmField
        val logRetry = LogAction(2)

        @JvmField
        val logCancel = LogAction(3)
    }
}
