/*
 * Screen contract that ReviewPresenter drives, with one callback per holder it observes. It also
 * extends ScreenView and StateListener, whose onStateChanged receives the review action's error
 * and loading flags. Review stats may arrive as null.
 */
package com.torrodex.coach.articles.opinions

import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.opinions2.OpinionItem
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.state2.StateListener

interface ReviewView : ScreenView, StateListener {

    fun showContent(items: List<OpinionItem>)

    fun showLoading(loading: Boolean)

    fun toolbarReady(ready: Boolean)

    fun showReviewError(textRes: Int)

    fun showAuthorized(authorized: Boolean)

    fun showOpinions(content: OpinionsStaticContent, type: ContentType)

    fun showReviewStats(reviewStats: DCReviewStats?)
}
