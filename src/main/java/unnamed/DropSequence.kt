package unnamed

/**
 * A sequence that skips the first [count] values of the underlying [sequence].
 */
internal class DropSequence<T>(
    val sequence: Sequence<T>,
    val count: Int,
) : Sequence<T>, SequenceOps<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        val result = count + n
        // If count + n overflows, nest instead of merging; count = Int.MAX_VALUE and n = 1 give a
        // negative sum.
        return if (result < 0) DropSequence(this, n) else DropSequence(sequence, result)
    }

    override fun iterator(): Iterator<T> = DropIterator(this)
}
