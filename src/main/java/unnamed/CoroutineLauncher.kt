package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    /** Starts [block] in [scope]; a null context or start means the default ([mask] names the defaulted arguments). */
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Any?, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block() }

    fun <T> startAsync(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> = scope.async(block = block)

    /** Starts [block] in [scope] with the default context and start. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?): Job = scope.launch { block() }

    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Any?, mask: Int): Job =
        launch(scope, context, start, block, mask)

    /** The key under which serial descriptors cache their derived schema. */
    @JvmField
    val schemaKey = Any()
}
