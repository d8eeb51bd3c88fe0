/*
 * Adapts three kinds of lifecycle listeners to one LifecycleEventObserver, with the constructor
 * fixing the kind and how target and delegate are cast in onStateChanged. Reflective callbacks are
 * looked up per target class through a shared cache, and a start task is detached from its
 * lifecycle before it runs.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// kind 0 forwards events to a default observer, kind 1 runs a task once the lifecycle
// reaches ON_START, kind 2 dispatches to the reflectively collected callbacks of the target.
class LifecycleObserverAdapter : LifecycleEventObserver {
    val target: Any?
    val kind: Int
    val delegate: Any?

    constructor(defaultLifecycleObserver: OwnerLifecycleObserver, delegate: LifecycleEventObserver?) {
        this.kind = 0
        target = defaultLifecycleObserver
        this.delegate = delegate
    }

    constructor(target: Any) {
        this.kind = 2
        this.target = target
        // Callback info is cached per class; on a miss it is built by createInfo.
        val cache = ClassesInfo.instance
        val clazz: Class<*> = target.javaClass
        val infoCached: CallbackInfo? = cache.callbackCache[clazz]
        delegate = infoCached ?: cache.createInfo(clazz, null)
    }

    /**
     * The lifecycle is kept as target so the adapter can unregister itself.
     */
    constructor(lifecycle: Lifecycle, startTask: StartTask) {
        this.kind = 1
        target = lifecycle
        delegate = startTask
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val defaultLifecycleObserver = target as OwnerLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        defaultLifecycleObserver.onCreate(source)
                    }
                    Lifecycle.Event.ON_START -> {
                        defaultLifecycleObserver.onStart(source)
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        defaultLifecycleObserver.onResume(source)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        defaultLifecycleObserver.onPause(source)
                    }
                    Lifecycle.Event.ON_STOP -> {
                        defaultLifecycleObserver.onStop(source)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        defaultLifecycleObserver.onDestroy(source)
                    }
                    Lifecycle.Event.ON_ANY -> {
                        // Only concrete events are expected here; an ON_ANY throws instead of
                        // being forwarded.
                        throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    }
                    else -> { /* Ignore */
                    }
                }
                // The optional delegate gets every event after the default observer, including
                // ones the when ignores.
                val eventObserver = delegate as LifecycleEventObserver?
                eventObserver?.onStateChanged(source, event)
            }
            1 -> {
                // Removing itself first means the task runs only once, even if ON_START comes
                // again.
                if (event == Lifecycle.Event.ON_START) {
                    (target as Lifecycle).removeObserver(this)
                    (delegate as StartTask).run()
                }
            }
            else -> {
                val callbacks = (delegate as CallbackInfo).callbackMap
                CallbackInfo.invokeCallbacks(callbacks[event], source, event, target)
                // Handlers registered for ON_ANY run for every event, after the ones registered
                // for that specific event.
                CallbackInfo.invokeCallbacks(callbacks[Lifecycle.Event.ON_ANY], source, event, target)
            }
        }
    }


}
