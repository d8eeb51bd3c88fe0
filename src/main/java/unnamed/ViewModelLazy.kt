/*
 * Lazily gets a ViewModel of the given class from a provider built from the store, factory and
 * extras producers, and caches it after the first successful lookup.
 */
package unnamed

class ViewModelLazy<VM : AppViewModel>(
    val viewModelClass: kotlin.reflect.KClass<VM>,
    val storeProducer: () -> ViewModelStore,
    val factoryProducer: () -> ViewModelProviderFactory,
    val extrasProducer: () -> ViewModelCreationExtras
) : LazyValue<VM> {
    var cached: VM? = null

    override val value: VM
        get() {
            var viewModel = cached
            // The three producers run only on an access that finds nothing cached. Every later
            // read returns the same cached instance.
            if (viewModel == null) {
                val store = storeProducer()
                val factory = factoryProducer()
                val extras = extrasProducer()
                val provider = ViewModelProviderInstance(
                    store, factory, extras
                )
                // Local and anonymous classes have no canonical name, so they fail here before the
                // provider is asked for anything.
                val canonicalName = KClassUtils.canonicalName(viewModelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                viewModel = provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", viewModelClass
                )
                cached = viewModel
            }
            return viewModel
        }
}
