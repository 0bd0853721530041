/*
 * Contract for a screen listing catalog program snapshots, their review stats, underway program
 * ids, a found count and loading state.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList

import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper

interface ProgramSnapshotsListView : BaseView {

    var isLoading: Boolean
    /**
     * True once the final page has been loaded.
     */
    var hasLoadedAllItems: Boolean

    fun showItems(items: List<CoachingCatalogItemWrapper>)
    fun showReviews(reviews: Map<String, DCReviewStats>)
    fun showNotFound(error: Boolean)
    fun showFoundSessions(number: Int)
    fun showUnderwayPrograms(ids: List<String>)
    fun toggleProgress(inProgress: Boolean)
}
