/*
 * A two-argument function whose kind picks the result: kinds 0 and 1 return the captured value
 * cast to Application or Context and ignore both arguments. Other kinds cast value to a list and
 * return Unit.
 */
package unnamed

import android.app.Application
import android.content.Context

internal class ContextProviderLambda(val value: Any?, val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.kind) {
            0 -> value as Application
            1 -> value as Context
            else -> {
                val s = p1 as String
                val integer = p2 as Int?
                com.facebook.internal.i0.N(SwitchRunnable(3, integer, value as List<*>))
                Unit
            }
        }
    }
}
