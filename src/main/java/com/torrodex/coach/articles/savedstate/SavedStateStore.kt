package com.torrodex.coach.articles.savedstate

import androidx.lifecycle.p
import androidx.lifecycle.q
import com.torrodex.coach.articles.parameters.BaseSavedStateStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Starts from a new mutable copy of the values of the store built by initialValues, or from an
 * empty list when none is given.
 */
internal class SavedStateStore(initialValues: (() -> BaseSavedStateStore)?, private val extras: CreationExtras) : BaseSavedStateStore(
    initialValues?.invoke()?.values?.toMutableList() ?: mutableListOf()
) {

    /**
     * Both lookups go through resolve, so p is never read from the stored values.
     */
    override fun <T> get(index: Int, clazz: KClass<*>): T = resolve(clazz) { super.get(index, clazz) }

    override fun <T> get(clazz: KClass<*>): T = resolve(clazz) { super.get(clazz) }

    // Instances of p are built from the creation extras; every other type is resolved by the base store.
    @Suppress("UNCHECKED_CAST")
    private fun <T> resolve(type: KClass<*>, standardResolution: () -> T): T =
        if (type == p::class) (q.b(extras) as T) else standardResolution()
}
