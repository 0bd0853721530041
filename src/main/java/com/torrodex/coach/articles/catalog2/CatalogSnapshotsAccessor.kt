/*
 * Reads catalog state from a fragment that must be a CatalogSnapshotsFragment: one getter returns
 * its arguments and the other its view model.
 */
package com.torrodex.coach.articles.catalog2

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.fragment12.CatalogSnapshotsFragment
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments

/**
 * Both getters require a CatalogSnapshotsFragment and throw TypeCastException naming the actual class otherwise.
 */
object CatalogSnapshotsAccessor {

    /**
     * The cast is checked on each call, so pass the fragment itself, not a parent or child.
     */
    fun getSnapshotsArguments(fragment: Fragment): CatalogSnapshotsArguments =
        (fragment as? CatalogSnapshotsFragment
            ?: throw TypeCastException("Your fragment(${fragment::class.java}) is not ${CatalogSnapshotsFragment::class.java}"))
            .getCatalogArguments()

    /**
     * The return type is inferred from getViewModel rather than declared here.
     */
    fun getSnapshotsPresenter(fragment: Fragment) =
        (fragment as? CatalogSnapshotsFragment
            ?: throw TypeCastException("Your fragment(${fragment::class.java}) is not ${CatalogSnapshotsFragment::class.java}"))
            .getViewModel()

}
