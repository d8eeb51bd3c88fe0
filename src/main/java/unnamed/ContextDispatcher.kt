package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

/**
 * The element is stored under the ContinuationInterceptor key, so adding it to a context replaces
 * any other interceptor.
 */
abstract class ContextDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Polymorphic key: a lookup by Key returns the interceptor only when it is a
     * ContextDispatcher, otherwise null.
     */
    @OptIn(ExperimentalStdlibApi::class)
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, ContextDispatcher>(
        ContinuationInterceptor,
        { it as? ContextDispatcher }
    )

    /**
     * Returns `false` only for [UnconfinedDispatcher], `true` for every other dispatcher.
     */
    public open fun isDispatchNeeded(): Boolean = this !is UnconfinedDispatcher

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Dispatches [block] for a yielding coroutine; by default the same as [dispatch].
     */
    public open fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    /**
     * Final, so lookup by either key always finds this element.
     */
    @OptIn(ExperimentalStdlibApi::class)
    public final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    /**
     * Final, so removal by either key always drops this element.
     */
    @OptIn(ExperimentalStdlibApi::class)
    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = minusPolymorphicKey(key)

    /**
     * Gives the class name and this instance's hex address, such as "Name@1a2b".
     */
    override fun toString(): String = "${javaClass.simpleName}@${hexAddress(this)}"
}
