/*
 * Builds LazyValue instances backed by Kotlin's default lazy, so each value is computed once, on
 * first read, under a lock; the getValue operator lets them serve as delegated properties with by.
 */
package unnamed

/** A value made on first use, the form the app's lazy fields take. */
interface LazyValue<out T> {
    val value: T
}

private class SynchronizedLazyValue<T>(initializer: () -> T) : LazyValue<T>, Lazy<T> {
    private val lazy = lazy(initializer)
    override val value: T get() = lazy.value
    override fun isInitialized(): Boolean = lazy.isInitialized()
}

operator fun <T> LazyValue<T>.getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T = value

object LazyUtils {
    /**
     * All three builders make the same synchronized wrapper.
     */
    fun <T> create(initializer: () -> T): LazyValue<T> = SynchronizedLazyValue(initializer)

    fun <T> lazyOf(initializer: () -> T): LazyValue<T> = SynchronizedLazyValue(initializer)

    fun <T> lazyValue(initializer: () -> T): LazyValue<T> = SynchronizedLazyValue(initializer)
}
