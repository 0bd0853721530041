/*
 * Declares the commands a presenter sends to the advice details screen: header, content blocks,
 * coach, reviews, linked advices, question form, toolbar menu state and favorite feedback. It also
 * extends BaseView and StateView, so an implementer must fulfil those contracts too.
 */
package com.torrodex.coach.presentation.main.articles.advice.details

import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.articles.DCArticleCoach
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.common.view.state.StateView
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto

interface AdviceDetailsView : BaseView, StateView {

    fun showErrorMessage(message: String)

    fun showNotFound()

    /**
     * Review stats, your reviews, content and coach all accept null, so an implementer must draw
     * an absent value rather than assume data is present.
     */
    fun showReviewStats(reviewStats: DCReviewStats?)

    fun showYourReviews(overview: ReviewOverviewDto?)

    fun showHeader(advice: DCAdvice)

    /**
     * Both flags come in one call, so the menu is always set from a single matching pair of
     * values.
     */
    fun showToolbarMenuState(isFavorite: Boolean, isFaq: Boolean)

    fun showReviewAuthorizedBlocks(show: Boolean)

    fun showCoachQuestionHolder(show: Boolean)

    fun showAdviceContent(contents: List<DCArticleContent>?)

    fun showCoach(coach: DCArticleCoach?)

    fun showLinkedAdvices(state: CarouselState)

    fun showQuestionState(state: QuestionFormState)

    fun toolbarReady(ready: Boolean)

    fun showNotLoggedDialog()

    fun showAddedToFavorites()

    fun showRemovedFromFavorites()
}
