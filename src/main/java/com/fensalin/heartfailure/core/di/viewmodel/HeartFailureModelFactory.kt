/*
 * Lets ViewModelProvider build view models from an injected map of class to provider. The outer
 * class only encloses the factory, which Dagger keeps as one instance per component.
 */
package com.fensalin.heartfailure.core.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

class HeartFailureModelFactory {

    // Creates the view models from the map that HeartFailureViewModelModule binds
    @Singleton
    class ViewModelFactory @Inject constructor(
        private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // An exact key wins; otherwise the first bound class in map order that extends
            // modelClass is used. If nothing matches, the call throws.
            val provider = viewModels[modelClass]
                ?: viewModels.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("Unknown view model class $modelClass")
            return provider.get() as T
        }
    }
}
