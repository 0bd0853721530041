/*
 * Maps a storage entry to its integer id, dropping every other field.
 */
package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage

internal object StorageIdMapper : (StdStorage) -> Int
{
    override operator fun invoke(input: StdStorage): Int = input.id
}
