package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [upstream]; each collection starts with the previous key set to a marker value.
 */
class DistinctUntilChangedFlow<T>(
@JvmField val upstream: Flow<T>
) : Flow<T> {
@JvmField val keySelector: (Any?) -> Any? = FlowDefaults.defaultKeySelector
@JvmField val areEquivalent: (Any?, Any?) -> Boolean = FlowDefaults.defaultAreEquivalent

override suspend fun collect(collector: FlowCollector<T>) {
// A fresh holder on every collect call, so repeated or concurrent collections never share the
// previous key.
val previousKey = Ref.ObjectRef<Any?>()
previousKey.element = FlowSymbols.NO_VALUE
upstream.collect(DistinctCollector(this, previousKey, collector))
}
}
