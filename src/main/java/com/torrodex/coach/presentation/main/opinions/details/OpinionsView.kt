/*
 * Screen contract for a resource's opinions page. The view model calls it to set the toolbar, the
 * static resource content, the loading and error state, the review list and its infinite scroll,
 * the review stats, the authorization and review error messages.
 */
package com.torrodex.coach.presentation.main.opinions.details

import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.opinions.details.adapter.OpinionsAdapterItem

interface OpinionsView : BaseView {
    fun toolbarReady(ready: Boolean)
    fun showStaticContent(content: OpinionsStaticContent, type: DCResourceType)
    fun applyState(inProgress: Boolean, error: Boolean)
    fun showInfiniteScroll(enabled: Boolean)
    fun showReviews(content: List<OpinionsAdapterItem>)
    fun showReviewStats(stats: DCReviewStats?)
    fun showAuthorized(authorized: Boolean)
    fun showReviewError(messageId: Int)
}
