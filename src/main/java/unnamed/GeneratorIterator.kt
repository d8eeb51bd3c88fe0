/*
 * Iterates a generated sequence lazily. The first value comes from getInitialValue and each later
 * one from getNextValue applied to the previous value. A null result ends iteration. The state
 * field lets hasNext and next compute at most one value ahead.
 */
package unnamed

import kotlin.jvm.internal.markers.KMappedMarker

class GeneratorIterator<T : Any>(val sequence: GeneratedSequence<T>) :
    Iterator<T>, KMappedMarker {
    // -2: not started, -1: next value not computed yet, 0: exhausted, 1: value ready
    var state = -2
    var nextValue: T? = null

    @Suppress("UNCHECKED_CAST")
    fun computeNext() {
        nextValue = if (state == -2) (sequence.getInitialValue as () -> T?)() else (sequence.getNextValue as (T) -> T)(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextValue
        // nextValue is kept rather than cleared, because computeNext passes it to getNextValue to
        // produce the successor.
        state = -1
        return result as T
    }

    fun remove(): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")
}
