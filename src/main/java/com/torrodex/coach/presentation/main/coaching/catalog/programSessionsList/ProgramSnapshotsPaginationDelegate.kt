/*
 * Supplies a Paginate instance for the fragment's sessionsList RecyclerView as a read-only
 * delegated property. Its callbacks read the loading and all-loaded flags straight from the
 * fragment and run the injected lambda to fetch the next page.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList

import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.paginate.Paginate
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ProgramSnapshotsPaginationDelegate(
        private val loadLambda: () -> Unit
) : ReadOnlyProperty<ProgramSnapshotsListFragment, Paginate> {

    /**
     * Builds a new Paginate on every read of the property, so the delegate holds no instance of
     * its own.
     */
    override fun getValue(thisRef: ProgramSnapshotsListFragment, property: KProperty<*>): Paginate {
        return Paginate.with(thisRef.view?.findViewById<RecyclerView>(R.id.sessionsList), getCallback(thisRef))
                .setLoadingTriggerThreshold(paginationThreshold)
                .addLoadingListItem(true)
                .build()
    }

    private fun getCallback(fragment: ProgramSnapshotsListFragment) = object : Paginate.Callbacks {

        override fun onLoadMore() {
            loadLambda();
        }

        override fun isLoading(): Boolean {
            return fragment.isLoading
        }

        override fun hasLoadedAllItems(): Boolean {
            return fragment.hasLoadedAllItems
        }
    }

    companion object {

        /**
         * The number of items left before the end of the list at which loading of the next page
         * starts.
         */
        private const val paginationThreshold = 5

    }
}
