package app.mireren

object MirerenTag {
    /**
     * Resolves to "Mireren: MirerenTag", computed once when the object initializes.
     */
    val tag = "Mireren: ${MirerenTag::class.java.simpleName}"
}
