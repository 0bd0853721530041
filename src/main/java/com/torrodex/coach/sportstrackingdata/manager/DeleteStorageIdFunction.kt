/*
 * Maps a storage entry to its integer id, for callers that need only the id.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage

internal object DeleteStorageIdFunction : Function1<StdStorage, Int> {

    override fun invoke(
        storage: StdStorage
    ): Int = storage.id
}
