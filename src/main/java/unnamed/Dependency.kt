/*
 * Pairs a mutex with an optional subscriber; equality and hashCode use both, so changing
 * subscriber while stored in a hash set breaks lookup.
 */
package unnamed

class Dependency(
    mutex: MutexState
) {
    val mutex: MutexLock = mutex
    var subscriber: Subscriber? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Dependency) {
            return false
        }
        if (mutex != other.mutex) {
            return false
        }
        if (subscriber != other.subscriber) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // With no subscriber, the hash is mutex.hashCode() times 31.
        val result = mutex.hashCode() * 31
        return result + (subscriber?.hashCode() ?: 0)
    }

    override fun toString(): String = "Dependency(mutex=$mutex, subscriber=$subscriber)"
}
