/*
 * Wraps Collections.singleton to return an immutable one-element set; the Int constructor ignores
 * its argument.
 */
package unnamed

import java.util.Collections

open class SetUtils() {
    constructor(unused: Int) : this()

    companion object {
        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> {
            return Collections.singleton(element)
        }
    }
}
