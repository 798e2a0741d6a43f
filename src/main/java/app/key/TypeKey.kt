/*
 * Keys by a class, using the string a_2.a returns for it. That string drives equality, hashing and
 * value, and toString shows it as q:'…'.
 */
package app.key

import ie.a_2
import kotlin.reflect.KClass

class TypeKey(val type: KClass<*>) : Key {

    /**
     * Computed once at construction, so a_2.a runs once per key, not on each access.
     */
    val typeName: String = a_2.a(type)

    override val value: String
        get() = typeName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as TypeKey
        if (typeName != other.typeName) return false
        return true
    }

    override fun hashCode(): Int = typeName.hashCode()

    override fun toString(): String = buildString {
        append("q:'").append(typeName).append('\'')
    }
}
