/*
 * Wraps a function as a ValueObserver and forwards each changed value to it; equality and hash
 * follow the wrapped function.
 */
package unnamed

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) : ValueObserver<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun getFunctionDelegate(): Function<*> = function

    override operator fun equals(other: Any?): Boolean =
        other is ValueObserver<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
