/*
 * One FlowCollector whose emit behaviour is chosen by kind, with function and target meaning
 * different things per kind. Kind 0 keeps the first value its predicate accepts; kind 1, used by
 * the secondary constructor, runs function and then forwards to target; kind 2 forwards the first
 * BillingItem of a WindowLayoutInfo; other kinds emit SessionData built from the session key
 * preference.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class CoroutineEmitter(
    val kind: Int,
    val function: Any?,
    val target: Any?
) : FlowCollector<Any?> {
    constructor(flow: FlowCollector<Any?>, function: (Any?, Any?) -> Any?) : this(1, function, flow)

    override suspend fun emit(p: Any?) {
        when (kind) {
            0 -> {
                if ((function as suspend (Any?) -> Boolean)(p)) {
                    (target as Ref.ObjectRef<Any?>).element = p
                    // Throwing here stops upstream collection as soon as the match is stored in
                    // target.
                    throw AbortFlowException(this)
                }
            }
            1 -> {
                (function as suspend (Any?) -> Unit)(p)
                (target as FlowCollector<Any?>).emit(p)
            }
            2 -> {
                // For kind 2 and above, function rather than target is the downstream collector.
                val info = p as WindowLayoutInfo
                val item = info.items.iterator()
                var match: BillingItem? = null
                while (item.hasNext()) {
                    val next = item.next()
                    if (next is BillingItem) {
                        match = next
                        break
                    }
                }
                // If the layout holds no BillingItem, nothing is emitted.
                if (match != null) {
                    (function as FlowCollector<Any?>).emit(match)
                }
            }
            else -> {
                val it = p as MutablePreferences
                val value = it.get(PreferenceKey.sessionKey) as String?
                (function as FlowCollector<Any?>).emit(SessionData(value))
            }
        }
    }
}
