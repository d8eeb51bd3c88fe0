/*
 * A single-waiter slot for a state flow: null means free, the NONE marker means acquired with no
 * waiter, and a stored continuation means a suspended waiter. tryAcquire claims a free slot,
 * releaseAndGetEmpty frees it, and awaitSignal suspends unless the marker has already been
 * replaced. Both overrides throw if the flow is not a ServiceStateFlow.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class SingleSlotSignal : FlowSlot() {

    val slot = AtomicReference<Any?>(null)

    override fun tryAcquire(flow: SlotOwnerFlow): Boolean {
        flow as ServiceStateFlow
        if (slot.get() != null) return false
        slot.set(SlotMarkers.NONE)
        return true
    }

    override fun releaseAndGetEmpty(flow: SlotOwnerFlow): Array<Continuation2?> {
        flow as ServiceStateFlow
        slot.set(null)
        return SerializationErrors.emptyContinuations
    }

    // Parks the continuation in the slot; if the slot no longer holds the empty marker, resumes at once.
    suspend fun awaitSignal() {
        suspendCancellableCoroutine<Unit> { cont ->
            val none = SlotMarkers.NONE
            // The check uses identity, and the loop repeats only when the slot went back to the
            // marker between the failed swap and the read.
            while (!slot.compareAndSet(none, cont)) {
                if (slot.get() !== none) {
                    cont.resume(Unit)
                    break
                }
            }
        }
    }
}
