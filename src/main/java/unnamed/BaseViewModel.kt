package unnamed

import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KMutableProperty0

typealias ViewScope = CoroutineScope

/** The floating assistant's view models: they run their work in the scope of the view they serve. */
open class BaseViewModel(val scope: CoroutineScope) {
    val coroutineScope: CoroutineScope get() = scope

    val classNameLogger: LazyValue<Any?> = LazyUtils.lazyValue { ClassSimpleNameLogger(this::class) }
}

/** The lazy value, read as a call. */
fun <T> LazyValue<T>.getValue(): T = value

/** Sets the value on the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.emit(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}

/** A LiveData whose values are events: each value set reaches an observer once, never again on a later start. */
open class LiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value -> if (pending.compareAndSet(true, false)) observer.onChanged(value) }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}

/** A yes/no event of the floating menu. */
class SingleEventState : LiveEvent<Boolean>()

/** A stored setting as LiveData: it starts from the property's value and writes each new value back to it. */
class PrefLiveData<T>(val owner: Any, private val property: KMutableProperty0<T>) : MutableLiveData<T>(property.get()) {
    override fun setValue(value: T) {
        property.set(value)
        super.setValue(value)
    }
}

/** MenuViewModel's lazy values: 10 its logger, else the application context. */
class MenuLazyInit(private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 10) SwitchFactory(10)() as Any else App.instance
}

typealias LazyInitializer = SwitchFactory

/** A debug log under the simple name of its owner's class. */
object LoggerAdapter {
    class Logger(private val tag: String) {
        fun log(message: String?) {
            Log.d(tag, message ?: "null")
        }
    }

    fun create(owner: Any): Logger = Logger(owner::class.java.simpleName.ifEmpty { "Logger" })
}
