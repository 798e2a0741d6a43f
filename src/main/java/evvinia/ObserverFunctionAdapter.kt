/*
 * Adapts a one-argument function into a LiveData Observer whose onChanged calls that function with
 * each value. Every branch on kind does the same thing, so kind has no effect on any method's
 * result. Equality and hash code both come only from the wrapped function, which keeps them
 * consistent: two adapters around the same function are equal whatever their kinds.
 */
package evvinia

internal class ObserverFunctionAdapter internal constructor(
    private val function: Function1<*, *>,
    private val kind: kotlin.Int
) : androidx.lifecycle.Observer<kotlin.Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        return when (kind) {
            0 -> {
                // Equal only to an object that is both an Observer and a FunctionAdapter and whose
                // delegate function equals this one's.
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
            }

            1 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
            }

            2 -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
            }

            else -> {
                other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
            }
        }
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return when (kind) {
            0 -> {
                this.function
            }

            1 -> {
                this.function
            }

            2 -> {
                this.function
            }

            else -> {
                this.function
            }
        }
    }

    override fun hashCode(): kotlin.Int {
        return when (kind) {
            0 -> getFunctionDelegate().hashCode()
            1 -> getFunctionDelegate().hashCode()
            2 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }

    override fun onChanged(value: kotlin.Any?) {
        when (kind) {
            // The stored function is cast unchecked to Function1<Any?, Unit>. A function that
            // expects a narrower type then throws ClassCastException inside its own body when it
            // gets a value of another type.
            0 -> (function as kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit>).invoke(value)
            1 -> (function as kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit>).invoke(value)
            2 -> (function as kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit>).invoke(value)
            else -> (function as kotlin.jvm.functions.Function1<kotlin.Any?, kotlin.Unit>).invoke(value)
        }
    }
}
