/*
 * Callbacks through which CatalogViewModel hands the catalog screen its items, reviews keyed by
 * model id, total count, progress, end-of-list and not-found states.
 */
package com.torrodex.coach.articles.fragment12

import com.torrodex.coach.presentation.model.wrapper.CoachingCatalogItemWrapper
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.domain.entities.review.DCReviewStats
interface CatalogView : ScreenView {
    fun showReviews(reviews: Map<String, DCReviewStats>)
    fun showTotalCount(total: Int)
    fun toggleProgress(showProgress: Boolean)
    fun showItems(items: List<CoachingCatalogItemWrapper>)
    fun showHasLoadedAllItems(loadedAll: Boolean)
    fun showNotFound(show: Boolean)
}
