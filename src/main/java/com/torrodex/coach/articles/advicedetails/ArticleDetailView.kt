package com.torrodex.coach.articles.advicedetails

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.ArticleSummary
import com.torrodex.coach.articles.content.ArticleContent2
import com.torrodex.coach.articles.sync3.SyncState
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.reviews3.ReviewOverview
import com.torrodex.coach.articles.state2.StateListener
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

/**
 * A view to present Advice structure.
 */
interface ArticleDetailView : ScreenView, StateListener {

    /**
     * Shows or hides the blocks reserved to users authorized to review.
     */
    fun showReviewAuthorizedBlocks(isAuthorized: Boolean)

    /**
     * Updates the toolbar with the loading state.
     */
    fun toolbarReady(isLoading: Boolean)

    /**
     * Shows the state of the question form.
     */
    fun showQuestionState(state: SyncState)

    /**
     * Reloads reviews in the current screen.
     */
    fun refreshReviews()

    /**
     * Shows an error message.
     */
    fun showErrorMessage(error: String)

    /**
     * Navigates to the advice list.
     */
    fun openAdvices()

    /**
     * Navigates to the reviews.
     */
    fun openReviews()

    /**
     * Shows the advice.
     */
    fun showAdvice(advice: Advice)

    /**
     * Shows the linked advices.
     */
    fun showLinkedAdvices(state: CarouselState)

    /**
     * Shows the list of items that belong to the article.
     */
    fun showAdviceItems(items: List<ArticleContent2>)

    /**
     * Shows the state of the advice votes.
     */
    fun showAdviceVotes(loading: Boolean, error: Boolean)

    /**
     * Shows the logged user's reviews
     */
    fun showYourReviews(review: ReviewOverview?)

    /**
     * Shows or hides the add button.
     */
    fun setAddButtonVisible(visible: Boolean)

    /**
     * Shows the summary information of the advice.
     */
    fun showAdviceInfo(coach: ArticleSummary?)

    /**
     * Shows the advice's review statistics.
     */
    fun showReviewStats(reviews: DCReviewStats?)
}
