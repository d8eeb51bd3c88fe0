package unnamed

import java.util.HashSet
import java.util.Objects

/**
 * Topics are compared as sets after a size check, so order is ignored and duplicates only count
 * toward size. For example, [a, a, b] equals [a, b, b]: both have size 3 and the set {a, b}.
 */
class TopicList(val topics: List<*>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Check for null and class type
        if (other !is TopicList) {
            return false
        }

        // Compare sizes first for a quick check
        if (topics.size != other.topics.size) {
            return false
        }

        // Compare topics as sets (order does not matter)
        val thisSet = HashSet(topics)
        val otherSet = HashSet(other.topics)

        return thisSet == otherSet
    }

    override fun hashCode(): Int {
        return Objects.hash(topics.size, HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
