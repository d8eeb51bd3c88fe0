/*
 * A coroutine context element that is its own key, so looking it up returns this single object.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineSelfElement : CoroutineContext.Element, CoroutineContext.Key<CoroutineSelfElement> {
    override val key: CoroutineContext.Key<*> get() = this
}
