/*
 * Supplies the fragment's Paginate as a delegated property, tying scroll-to-end loading to the
 * fragment's flags and a load callback.
 */
package com.torrodex.coach.articles.fragment12

import androidx.recyclerview.widget.RecyclerView
import com.geonaute.geonaute.R
import com.paginate.Paginate
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Builds a new [Paginate] bound to the fragment's sessions list on every access.
 */
class SnapshotsListDelegate(
    private val loadLambda: () -> Unit
) : ReadOnlyProperty<CatalogSnapshotsFragment, Paginate> {

    private fun createCallbacks(fragment: CatalogSnapshotsFragment) =
        object : Paginate.Callbacks {

            override fun isLoading(): Boolean = fragment.isRefreshing

            override fun onLoadMore() = loadLambda()

            override fun hasLoadedAllItems(): Boolean = fragment.isPaginationEnabled
        }

    override fun getValue(thisRef: CatalogSnapshotsFragment, property: KProperty<*>): Paginate {
        // With a threshold of 5, onLoadMore fires once the list scrolls within five items of its
        // end, unless isLoading or hasLoadedAllItems returns true; a loading row is added at the
        // bottom.
        return Paginate.with(thisRef.view?.findViewById<RecyclerView>(R.id.sessionsList), createCallbacks(thisRef))
            .setLoadingTriggerThreshold(5)
            .addLoadingListItem(true)
            .build()
    }
}
