package unnamed

object CollectionUtil {
    /** The size of a collection, or [default] when the iterable has no known size. */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
