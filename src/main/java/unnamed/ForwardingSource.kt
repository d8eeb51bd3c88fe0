/*
 * A Source that passes read, timeout and close straight to the wrapped delegate, so subclasses
 * override only what they need; toString shows the subclass name around the delegate.
 */
package unnamed

import java.io.IOException

abstract class ForwardingSource(
    @get:JvmName("delegate")
    val delegate: Source,
) : Source {

    val deprecatedDelegate: Source
        @JvmName("_deprecated_delegate")
        get() = delegate

    var closed = false

    open fun onBodyComplete() {}

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long = delegate.read(sink, byteCount)

    override fun timeout(): Timeout = delegate.timeout()

    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
