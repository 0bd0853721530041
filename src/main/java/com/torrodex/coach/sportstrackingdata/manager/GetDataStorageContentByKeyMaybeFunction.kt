package com.torrodex.coach.sportstrackingdata.manager

import com.torrodex.coach.articles.s21.n
import com.torrodex.coach.articles.s21.r
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage

internal object GetDataStorageContentByKeyMaybeFunction : Function1<List<StdStorage>, r<out StdStorage>> {

    /**
     * Only the first item counts. An empty list gives n.q(), a non-empty one gives n.B(first), and
     * extra items are ignored.
     */
    override fun invoke(items: List<StdStorage>): r<out StdStorage> {
        val item = items.firstOrNull()
        return if (item != null) {
            n.B(item)
        } else {
            n.q<StdStorage>()
        }
    }
}
