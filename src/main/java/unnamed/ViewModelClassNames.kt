package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** The names a view model class is stored under. */
object ViewModelClassNames {
    /** The class' canonical name; null for local and anonymous classes. */
    fun canonicalNameOf(modelClass: KClass<*>): String? = modelClass.java.canonicalName
}

/** The view model of [modelClass] stored under [key], made by the provider's factory the first time. */
@Suppress("UNCHECKED_CAST")
fun ViewModelProvider.obtain(key: String, modelClass: KClass<*>): ViewModel = get(key, modelClass.java as Class<ViewModel>)
