/*
 * Fold step that counts coroutine context elements by adding one per element.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object CountingFolder : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(acc: Int, element: CoroutineContext.Element): Int {
        return acc + 1
    }
}
