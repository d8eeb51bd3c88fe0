package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistry
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback

// androidx (lifecycle, savedstate, activity, fragment) and Koin types under the names the copies
// here use.

typealias LifecycleHost = androidx.lifecycle.LifecycleOwner
typealias LifecycleSource = androidx.lifecycle.LifecycleOwner
typealias LifecycleStateObserver = androidx.lifecycle.LifecycleEventObserver
typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event
typealias LifecycleTracker = androidx.lifecycle.Lifecycle
typealias OwnerObserver = androidx.lifecycle.DefaultLifecycleObserver
typealias StateHandle = androidx.lifecycle.SavedStateHandle
typealias StateRegistry = androidx.savedstate.SavedStateRegistry
typealias StartTask = Runnable
typealias ValueObserver<T> = androidx.lifecycle.Observer<T>
typealias ViewModelExtras = androidx.lifecycle.viewmodel.CreationExtras

/** The provider that saves the handle's state. */
@Suppress("RestrictedApi")
val SavedStateHandle.savedStateProvider: SavedStateRegistry.SavedStateProvider
    get() = savedStateProvider()

/** Registers [provider] under [key]. */
fun SavedStateRegistry.registerProvider(key: String, provider: SavedStateRegistry.SavedStateProvider) {
    registerSavedStateProvider(key, provider)
}

/** The lifecycle callbacks of a class, by event (androidx `ClassesInfoCache.CallbackInfo`). */
class CallbackInfo(@JvmField val callbackMap: Map<Lifecycle.Event, List<Method>>) {
    companion object {
        /** Calls each method with as many of (source, event) as it takes. */
        @JvmStatic
        fun invokeCallbacks(methods: List<Method>?, source: LifecycleOwner, event: Lifecycle.Event, target: Any?) {
            if (methods == null) return
            for (method in methods) {
                when (method.parameterTypes.size) {
                    0 -> method.invoke(target)
                    1 -> method.invoke(target, source)
                    else -> method.invoke(target, source, event)
                }
            }
        }
    }
}

/** The cache of the @OnLifecycleEvent methods of observer classes (androidx `ClassesInfoCache`). */
class ClassesInfo {
    @JvmField
    val callbackCache: MutableMap<Class<*>, CallbackInfo> = HashMap()

    @Suppress("DEPRECATION")
    fun createInfo(klass: Class<*>, declaredMethods: Array<Method>?): CallbackInfo {
        val byEvent = HashMap<Lifecycle.Event, MutableList<Method>>()
        for (method in declaredMethods ?: klass.declaredMethods) {
            val annotation = method.getAnnotation(OnLifecycleEvent::class.java) ?: continue
            method.isAccessible = true
            byEvent.getOrPut(annotation.value) { ArrayList() }.add(method)
        }
        val info = CallbackInfo(byEvent)
        callbackCache[klass] = info
        return info
    }

    companion object {
        @JvmField
        val instance = ClassesInfo()
    }
}

/** Hears of a child fragment that is destroyed. */
interface ChildFragmentListener {
    fun onChildFragmentDestroyed(fm: FragmentManager, childFragment: Fragment)
}

/** A fragment host's record of the children it awaits and their saved states. */
class FragmentOwner(@JvmField val lifecycleObserver: LifecycleObserver) {
    @JvmField
    val childTags: MutableSet<String?> = LinkedHashSet()

    @JvmField
    val childStates: MutableMap<String?, Any?> = LinkedHashMap()
}

/** A handle that detaches what it was made for. */
interface CancelHandle {
    fun cancel()
}

/** A back-press callback and the handles that can detach it. */
class BackPressCallback {
    @JvmField
    val cancellables: MutableList<CancelHandle> = CopyOnWriteArrayList()

    @JvmField
    var onCancelled: (() -> Unit)? = null
}

/** The callbacks registered for back presses and the one handling the current press. */
class BackPressDispatcher {
    @JvmField
    val callbacks: ArrayDeque<BackPressCallback> = ArrayDeque<BackPressCallback>()

    @JvmField
    var currentCallback: BackPressCallback? = null
}

/** Lets the fragment know when its Koin scope closes. */
class FragmentScopeCallback(private val fragment: Fragment) : ScopeCallback {
    override fun onScopeClose(scope: Scope) {
        (fragment as? AndroidScopeComponent)?.onCloseScope()
    }
}

/** Closes [scope] when its owner is destroyed. */
class ScopeLifecycleObserver(private val scope: Scope) : DefaultLifecycleObserver {
    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        scope.close()
    }
}

object KClassMapping {
    fun toJavaClass(kClass: KClassRef): Class<*> = kClass.java
}

/** A view model with no state of its own. */
class BasicViewModel : androidx.lifecycle.ViewModel()
