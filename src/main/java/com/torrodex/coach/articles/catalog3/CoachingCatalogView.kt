/*
 * Defines what the catalog screen displays: progress, error and empty flags, underway program ids,
 * review stats keyed by program id, the total count, and the items to list.
 */
package com.torrodex.coach.articles.catalog3

import com.torrodex.coach.articles.catalog.CatalogItemWrapper
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.domain.entities.review.DCReviewStats
interface CoachingCatalogView: ScreenView {
    fun showProgress(value: Boolean)
    fun showErrorState(value: Boolean)
    fun showEmptyState(value: Boolean)
    fun showProgramIds(value: List<String>)
    fun showReviews(value: Map<String, DCReviewStats>)
    fun showProgramCount(value: Int)
    fun showItems(v: List<CatalogItemWrapper>)
}
