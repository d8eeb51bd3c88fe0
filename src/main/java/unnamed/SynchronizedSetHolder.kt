/*
 * Shared static synchronized set; iterating it still requires synchronizing on the set.
 */
package unnamed

import java.util.Collections
import java.util.HashSet

abstract class SynchronizedSetHolder {
    companion object {
        @JvmField
        val instances: MutableSet<Any?> = Collections.synchronizedSet(HashSet<Any?>())
    }
}
