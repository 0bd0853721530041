/*
 * Creates ViewModels by resolving kClass from a Koin scope, handing Koin a SavedStateStore built
 * from the optional parameters and the creation extras.
 */
package com.torrodex.coach.articles.da1

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrodex.coach.articles.savedstate.SavedStateStore
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import androidx.lifecycle.viewmodel.CreationExtras

internal class ScopedViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val params: (() -> ParametersHolder)?
) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val savedStateStore = SavedStateStore(params, extras)
        // modelClass is not consulted; the instance comes from kClass and is cast unchecked to T.
        return scope.get(kClass, qualifier) { savedStateStore } as T
    }
}
