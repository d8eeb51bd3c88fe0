/*
 * Aliases for the lifecycle view-model types, plus a helper that builds a ViewModelLazy for a
 * fragment. The lazy resolves its store, factory and creation extras only when first read. The
 * factory and extras come from the fragment's defaults.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

typealias ViewModelStore = androidx.lifecycle.ViewModelStore
typealias ViewModelProviderFactory = androidx.lifecycle.ViewModelProvider.Factory
typealias ViewModelCreationExtras = androidx.lifecycle.viewmodel.CreationExtras
typealias ViewModelProviderInstance = androidx.lifecycle.ViewModelProvider

object KClassUtils {
    /**
     * Returns null for local and anonymous classes, because Class.canonicalName does.
     */
    fun canonicalName(clazz: kotlin.reflect.KClass<*>): String? = clazz.java.canonicalName
}

/** The view model of a fragment, made on first use in the store that storeProducer gives. */
@Suppress("UNCHECKED_CAST")
fun viewModelLazy(owner: Fragment, viewModelClass: KClassRef, storeProducer: () -> Any?): ViewModelLazy<AppViewModel> =
    ViewModelLazy(
        viewModelClass as kotlin.reflect.KClass<AppViewModel>,
        { storeProducer() as ViewModelStore },
        { owner.defaultViewModelProviderFactory },
        { owner.defaultViewModelCreationExtras }
    )
