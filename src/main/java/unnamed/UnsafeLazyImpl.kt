/*
 * Lazy value with no locking. The first read of value runs the initializer, caches the result and
 * drops the initializer. Serialization writes the computed value instead of this object.
 */
package unnamed

import java.io.Serializable

class UnsafeLazyImpl : LazyValue<Any?>, Serializable {
    var initializer: (() -> Any?)? = null
    var `_value`: Any? = LazyUninitialized

    private fun writeReplace(): Any {
        return LazySerializer(value)
    }

    override val value: Any? get() {
        if (`_value` === LazyUninitialized) {
            `_value` = initializer!!.invoke()
            initializer = null
        }
        return `_value`
    }

    override fun toString(): String {
        return if (`_value` !== LazyUninitialized) value.toString() else "Lazy value not initialized yet."
    }
}
