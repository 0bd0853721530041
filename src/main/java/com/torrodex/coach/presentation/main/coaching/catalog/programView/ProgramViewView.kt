/*
 * Declares what a presenter can ask the program screen to render: tab items, general details,
 * toolbar and storage state, favorite feedback, review stats, loading and error messages.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView

import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.GeneralProgramViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewItem

/**
 * Interface for programView
 */
interface ProgramViewView : BaseView {
    fun scrollTo(position: Int)
    fun showTabs(sessionItems: List<ProgramViewItem>)
    fun showGeneral(general: GeneralProgramViewItem)
    /**
     * Takes the same QuestionFormState type the coach tab's feedback item is built with.
     */
    fun changeQuestionFormState(venueTabAskFreeState: QuestionFormState)

    fun showToolbarMenuState(locallyStored: Boolean, favorite: Boolean)
    fun showLocallyStored(locallyStored: Boolean)
    fun showNotFound()
    fun showNotLoggedDialog()
    fun showProgramLimitExceeded()

    fun showRemovedFromFavorites()
    fun showAddedToFavorites()

    /**
     * Both arguments are nullable, so the view must handle missing stats and a missing review by
     * the current user.
     */
    fun showProgramReviewStats(reviewStats: DCReviewStats?, currentUserReview: ReviewOverviewDto?)
    fun showLoading(isLoading: Boolean)
    fun showErrorMessage(message: String)
}
