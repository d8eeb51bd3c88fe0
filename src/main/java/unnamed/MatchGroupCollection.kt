/*
 * Exposes a regex match's groups as a read-only collection, building each MatchGroup on demand
 * from the matcher; index 0 is the whole match.
 */
package unnamed

import kotlin.ranges.IntRange
import kotlin.text.MatchGroup

class MatchGroupCollection(
    val matchResult: RegexMatch
) : BaseReadOnlyCollection<MatchGroup?>(0) {
    /**
     * A pattern with two capturing groups gives size 3.
     */
    override val size: Int get() = matchResult.matcher.groupCount() + 1

    fun get(index: Int): MatchGroup? {
        val matcher = matchResult.matcher
        val range: IntRange = matcher.start(index) until matcher.end(index)
        // A group that took no part in the match starts at -1 and yields null.
        return if (range.first >= 0) {
            MatchGroup(matchResult.matcher.group(index), range)
        } else {
            null
        }
    }

    override fun contains(element: MatchGroup?): Boolean {
        return super.contains(element)
    }

    override fun isEmpty(): Boolean = false

    override fun iterator(): Iterator<MatchGroup?> = indices.asSequence().map { get(it) }.iterator()
}
