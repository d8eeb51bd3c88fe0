/*
 * Wraps scope creation, a DiffUtil diff and a reflective call whose access or target exceptions
 * become a null result.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object CoroutineScopes {
    /**
     * CoroutineScope() adds a new Job if the context lacks one; create builds the same.
     */
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)

    /** Calls [method] on [receiver] (of [cls]); null if the call is not allowed or throws. */
    fun invokeMethod(cls: Class<*>, receiver: Any?, method: java.lang.reflect.Method, vararg args: Any?): Any? = try {
        // Wrong arguments still throw IllegalArgumentException.
        method.invoke(receiver, *args)
    } catch (e: IllegalAccessException) {
        null
    } catch (e: java.lang.reflect.InvocationTargetException) {
        null
    }
}
