package com.torrodex.coach.sportstrackingdata.manager

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage

internal object GetDataStorageContentByKeyMaybeFunction : Function1<List<StdStorage>, MaybeSource<out StdStorage>> {

    /**
     * Only the first item counts. An empty list gives Maybe.empty(), a non-empty one gives Maybe.just(first), and
     * extra items are ignored.
     */
    override fun invoke(items: List<StdStorage>): MaybeSource<out StdStorage> {
        val item = items.firstOrNull()
        return if (item != null) {
            Maybe.just(item)
        } else {
            Maybe.empty<StdStorage>()
        }
    }
}
