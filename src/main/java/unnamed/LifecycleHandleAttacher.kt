/*
 * Ties a saved-state handle to a lifecycle. attach starts observing the lifecycle and registers
 * the handle's provider under key, and ON_DESTROY clears the flag and stops observing.
 */
package unnamed

import java.io.Closeable

class LifecycleHandleAttacher(
        val key: String,
        val handle: StateHandle
) : LifecycleStateObserver, Closeable {
    var attached = false

    override fun onStateChanged(source: LifecycleSource, event: LifecycleEvent) {
        if (event == LifecycleEvent.ON_DESTROY) {
            attached = false
            source.lifecycle.removeObserver(this)
        }
    }

    override fun close() {
        // do nothing
    }

    fun attach(lifecycle: LifecycleTracker, registry: StateRegistry) {
        // A second attach before ON_DESTROY throws IllegalStateException, so the provider is not
        // registered twice under the same key.
        check(!this.attached) { "Already attached to lifecycleOwner" }
        this.attached = true
        lifecycle.addObserver(this)
        registry.registerProvider(this.key, this.handle.savedStateProvider)
    }
}
