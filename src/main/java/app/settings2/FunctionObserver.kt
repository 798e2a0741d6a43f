/*
 * Wraps a (T?) -> Unit function as an Observer whose equality and hash come from that function, so
 * two wrappers of one function compare equal.
 */
package app.settings2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to [function]; equality follows the wrapped function.
 */
class FunctionObserver<T>(private val function: (T?) -> Unit, val kind: Int) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter with an equal delegate; kind is not
        // compared.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
