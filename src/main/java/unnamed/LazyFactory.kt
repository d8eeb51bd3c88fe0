/*
 * Thin wrappers over Kotlin's lazy: one takes a mode, one uses the default.
 */
package unnamed

object LazyFactory {
    fun <T> create(mode: LazyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    fun <T> createDefault(initializer: () -> T): Lazy<T> = lazy(initializer)
}
