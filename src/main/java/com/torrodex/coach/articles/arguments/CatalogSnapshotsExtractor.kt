/*
 * Gives callers that hold only a Fragment reference the snapshot arguments or the
 * SessionsPresenter of a ProgramSnapshotsFragment. Each getter checks the type first, and the
 * smart cast that follows lets it read the fragment's property directly.
 */
package com.torrodex.coach.articles.arguments

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.catalog3.ProgramSnapshotsFragment
import com.torrodex.coach.articles.catalog3.SessionsPresenter
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments

object CatalogSnapshotsExtractor {
    fun getCatalogSnapshotsArguments(fragment: Fragment): CatalogSnapshotsArguments {
        // Any other fragment type throws TypeCastException naming both classes instead of returning null.
        if (fragment !is ProgramSnapshotsFragment) throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramSnapshotsFragment::class.java}")
        return fragment.snapShotsArguments
    }

    /**
     * Uses the same guard and returns snapshotsViewModel, whose type is SessionsPresenter.
     */
    fun getProgramState(fragment: Fragment): SessionsPresenter {
        if (fragment !is ProgramSnapshotsFragment) throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramSnapshotsFragment::class.java}")
        return fragment.snapshotsViewModel
    }
}
