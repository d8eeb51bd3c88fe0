package unnamed

/**
 * All callbacks default to empty, so implementers override only the ones they need.
 */
interface OwnerLifecycleObserver : OwnerObserver {
    fun onCreate(owner: LifecycleHost) {}

    fun onStart(owner: LifecycleHost) {}

    fun onDestroy(owner: LifecycleHost) {}
}
