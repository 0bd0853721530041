/*
 * Applies a storage key to a filter builder.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.manager.param.StorageFilter
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey

internal class DataStorageKeyFilterFunction(private val key: StorageKey) :
    Function1<StorageFilter.Builder, Unit> {

    override fun invoke(
        builder: StorageFilter.Builder
    ) {
        // A null id leaves the builder unchanged; otherwise the id is converted with toInt() and
        // becomes the builder's storage key.
        key.id?.also { builder.storageKey(it.toInt()) }
    }
}
