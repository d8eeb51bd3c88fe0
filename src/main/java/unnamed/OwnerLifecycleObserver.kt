/*
 * No-op defaults for create, start and destroy; implementers override only what they need.
 */
package unnamed

interface OwnerLifecycleObserver : OwnerObserver {
    override fun onCreate(owner: LifecycleHost) {}

    override fun onStart(owner: LifecycleHost) {}

    override fun onDestroy(owner: LifecycleHost) {}
}
