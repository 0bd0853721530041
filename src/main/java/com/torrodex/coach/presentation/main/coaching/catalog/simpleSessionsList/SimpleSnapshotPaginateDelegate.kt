/*
 * Builds a Paginate instance for the fragment's sessions RecyclerView whenever the delegated
 * property is read. The library's callbacks are wired back to the fragment's isLoading and
 * hasLoadedAllItems flags and to a load lambda supplied by the owner.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList

import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.presentation.R
import com.paginate.Paginate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Paginate delegate implementation.
 */
class SimpleSnapshotPaginateDelegate(
    private val loadLambda: () -> Unit
) : ReadOnlyProperty<SimpleSnapshotsListFragment, Paginate> {

    // region Companion object

    companion object {
        /**
         * Paginate triggers a load when the last visible item comes within this many items of the
         * end of the list.
         */
        private const val paginationThreshold = 5
    }

    // endregion

    // region Delegation

    override fun getValue(thisRef: SimpleSnapshotsListFragment, property: KProperty<*>): Paginate = Paginate
        .with(thisRef.view?.findViewById<RecyclerView>(R.id.sessionsList), getCallback(thisRef))
        .setLoadingTriggerThreshold(Companion.paginationThreshold)
        .addLoadingListItem(true)
        .build()

    // endregion

    // region Implementation

    private fun getCallback(fragment: SimpleSnapshotsListFragment): Paginate.Callbacks = object : Paginate.Callbacks {

        override fun onLoadMore() {
            loadLambda()
        }

        // These read the fragment's flags at call time, so changes made on the fragment take
        // effect without rebuilding the Paginate.
        override fun isLoading(): Boolean = fragment.isLoading

        override fun hasLoadedAllItems(): Boolean = fragment.hasLoadedAllItems
    }

    // endregion
}
