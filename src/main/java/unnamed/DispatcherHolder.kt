/*
 * Shared coroutine dispatchers: defaultDispatcher and dispatcher are both Dispatchers.Default, and
 * io is Dispatchers.IO. DispatcherDefaults names the same object.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherHolder {
    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO
}

typealias DispatcherDefaults = DispatcherHolder
