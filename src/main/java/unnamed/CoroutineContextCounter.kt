/*
 * Fold step that counts CountedContextElement entries in a coroutine context and leaves the
 * running value unchanged for other elements.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineContextCounter : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(
        count: Any?,
        element: CoroutineContext.Element
    ) = if (element is CountedContextElement) {
        val safeCount = (count as? Int) ?: 1
        // A non-Int running value counts as 1, so the first counted element gives 2.
        if (safeCount == 0) element else safeCount + 1
    } else {
        count
    }
}
