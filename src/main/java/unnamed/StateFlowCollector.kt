/*
 * Collects the billing manager's purchase event flow with a BillingEventCollector, suspending for
 * as long as the flow is collected.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StateFlowCollector(val purchase: BillingManager, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Nothing {

    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val h = purchase
        val p = h.purchaseEventCollector
        p.flow.collect(BillingEventCollector(h, 0))
    }
}
