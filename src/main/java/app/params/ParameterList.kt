/*
 * Mutable list of nullable values, printed as DefinitionParameters plus the list.
 */
package app.params

class ParameterList() {

    val values = ArrayList<Any?>()

    override fun toString(): String = "DefinitionParameters" + values.toList()
}
