/*
 * Returns the SessionCatalogViewModel of a fragment that must be a SessionCatalogFragment.
 */
package com.torrodex.coach.articles.iv

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogFragment
import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogViewModel
import kotlin.TypeCastException

object HistoryFragmentAccessor {

    /**
     * Throws TypeCastException unless the fragment is a SessionCatalogFragment; otherwise returns its viewModel.
     */
    fun getHistoryView(fragment: Fragment): SessionCatalogViewModel {
        // Any other Fragment subtype fails here with a message naming its runtime class. After
        // this check the smart cast lets the next line read viewModel directly.
        if (fragment !is SessionCatalogFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${SessionCatalogFragment::class.java}")
        }
        return fragment.viewModel
    }
}
