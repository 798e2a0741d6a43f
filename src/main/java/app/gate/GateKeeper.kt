/*
 * Data class pairing a name with a flag, hashed as name hash × 31, plus 1 when set.
 */
package app.gate

data class GateKeeper(val name: String, val value: Boolean) {

    override fun hashCode(): Int = name.hashCode() * 31 + if (value) 1 else 0
}
