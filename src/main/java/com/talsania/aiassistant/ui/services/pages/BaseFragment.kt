/*
 * Obtains the fragment's view model once its view exists. It builds a provider from the fragment's
 * own view-model store, default factory and creation extras, converts the class that the subclass
 * names in getViewModelClass, and obtains the instance under a key made from that class's
 * canonical name. Because onViewCreated is final, subclasses cannot skip this lookup.
 */
package com.talsania.aiassistant.ui.services.pages

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import unnamed.ViewModelProviderInstance
import unnamed.ViewModelClassNames
import unnamed.obtain
import unnamed.AppViewModel
import unnamed.CharClassifier
import unnamed.KClassRef

abstract class BaseFragment<VM : AppViewModel>(): Fragment() {

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val provider = ViewModelProviderInstance(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
        )
        val modelClass = CharClassifier.toKotlinClass(CharClassifier.toJavaClass(getViewModelClass()))
        val canonicalName = ViewModelClassNames.canonicalNameOf(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form as androidx ViewModelProvider's default key for a class, so it
        // matches instances looked up by class alone in the same store.
        provider.obtain("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
    }

    abstract fun getViewModelClass(): kotlin.reflect.KClass<VM>

}
