package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Serialized form of a [CoroutineContext], kept as an array of its parts.
 * On deserialization the parts are added up again into one context.
 */
class SerializedCoroutineContext(@JvmField val elements: Array<CoroutineContext>) : Serializable {

    /**
     * An empty array gives EmptyCoroutineContext. A later element replaces an earlier one with the
     * same key.
     */
    private fun readResolve(): Any {
        return elements.fold(EmptyCoroutineContext as CoroutineContext, CoroutineContext::plus)
    }

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
