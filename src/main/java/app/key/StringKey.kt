/*
 * Key whose equality, hash and text all come from the wrapped string.
 */
package app.key

class StringKey(value: String) : Key {

    override val value: String = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another StringKey can equal this one.
        if (other !is StringKey) return false
        if (!value.equals(other.value)) return false
        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
