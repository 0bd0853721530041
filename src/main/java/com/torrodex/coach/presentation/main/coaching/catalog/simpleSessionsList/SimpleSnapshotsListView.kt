/*
 * Screen contract for the simple-session list: loading and end-of-list flags, a found-sessions
 * count, the full item list, an empty state, review stats by string key, and a progress toggle.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSessionsList

import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper

interface SimpleSnapshotsListView : BaseView {
    var isLoading: Boolean
    var hasLoadedAllItems: Boolean

    fun showFoundSessions(number: Int)
    fun showItems(items: List<CoachingCatalogItemWrapper>)
    fun showNotFound(error: Boolean)
    fun showReviews(reviews: Map<String, DCReviewStats>)
    fun toggleProgress(inProgress: Boolean)
}
