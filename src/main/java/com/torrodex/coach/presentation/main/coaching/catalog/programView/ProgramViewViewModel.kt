/*
 * Relays display commands to the program screen through observable holders. Each public method
 * here posts its argument into one private source, packing two-argument calls into a Pair. bind
 * then subscribes the view to every source and unpacks each value into the matching view method.
 * Sources that carry Signal only mark that something happened, so their observers ignore the
 * payload. bind needs a view that is also a LifecycleOwner.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.GeneralProgramViewItem
import com.torrodex.coach.presentation.main.coaching.catalog.programView.entities.ProgramViewItem

class ProgramViewViewModel : BaseViewModel<ProgramViewView, ProgramViewPresenter>() {

    private val generalSource: LiveDataWrapper<GeneralProgramViewItem> = lastEventOf()

    /**
     * The first element is the program's stats and the second is the user's own review; either may
     * be null.
     */
    private val programReviewStatsSource: LiveDataWrapper<Pair<DCReviewStats?, ReviewOverviewDto?>> = lastEventOf()

    private val sessionsSource: LiveDataWrapper<List<ProgramViewItem>> = lastEventOf()

    private val questionFormSource: LiveDataWrapper<QuestionFormState> = lastEventOf()

    private val progressSource: LiveDataWrapper<Boolean> = lastEventOf()

    private val scrollSource: SingleEventLiveDataWrapper<Int> = singleEventOf()

    private val programLimitDialogSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    private val notFoundSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    private val locallyStoredSource: LiveDataWrapper<Boolean> = lastEventOf()

    /**
     * The first element is locallyStored and the second is isFavorite, the same order as the
     * arguments of showToolbarMenuState.
     */
    private val toolbarMenuStateSource: LiveDataWrapper<Pair<Boolean, Boolean>> = lastEventOf()

    private val errorMessageSource: SingleEventLiveDataWrapper<String> = singleEventOf()

    private val addedToFavoritesSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    private val removedFromFavoritesSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    private val notLoggedDialogSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    fun showGeneral(item: GeneralProgramViewItem) = generalSource.postValue(item)

    fun showTabs(sessionItems: List<ProgramViewItem>) = sessionsSource.postValue(sessionItems)

    /**
     * Called with no arguments, it posts a null-to-null pair, which reaches the view as two nulls.
     */
    fun showProgramReviewStats(reviewInfo: DCReviewStats? = null, myReview: ReviewOverviewDto? = null) =
            programReviewStatsSource.postValue(reviewInfo to myReview)

    fun provideQuestionState(state: QuestionFormState) = questionFormSource.postValue(state)

    fun showProgress(isLoading: Boolean) = progressSource.postValue(isLoading)

    fun scrollTo(position: Int) = scrollSource.postValue(position)

    fun showLocallyStored(locallyStored: Boolean) = locallyStoredSource.postValue(locallyStored)

    fun showProgramsLimitDialog() = programLimitDialogSource.postValue(Signal)

    fun showNotFound() = notFoundSource.postValue(Signal)

    fun showToolbarMenuState(locallyStored: Boolean, isFavorite: Boolean) =
            toolbarMenuStateSource.postValue(locallyStored to isFavorite)

    fun showErrorMessage(message: String) = errorMessageSource.postValue(message)

    fun showAddedToFavorites() = addedToFavoritesSource.postValue(Signal)

    fun showRemovedFromFavorites() = removedFromFavoritesSource.postValue(Signal)

    fun showNotLoggedDialog() = notLoggedDialogSource.postValue(Signal)

    override fun bind(view: ProgramViewView) {
        super.bind(view)

        // The as cast throws ClassCastException when the view is not a LifecycleOwner. This owner
        // is passed to every observe call below.
        val owner = view as LifecycleOwner

        // Inside run the view is the innermost receiver. Calls such as showGeneral(it) therefore
        // resolve to the view's methods, not to this ViewModel's methods of the same name.
        view.run {
            generalSource.observe(owner) { showGeneral(it) }

            sessionsSource.observe(owner) {
                // The tabs are built first, and only then is the last review pair repeated, so the
                // stats arrive after the tabs exist.
                showTabs(it)
                // re-emit the latest review stats so the freshly built tabs display them
                programReviewStatsSource.repeatLast()
            }

            // The pair is unpacked in order: stats first, then the user's review.
            programReviewStatsSource.observe(owner) { showProgramReviewStats(it.first, it.second) }

            questionFormSource.observe(owner) { changeQuestionFormState(it) }

            progressSource.observe(owner) { showLoading(it) }

            scrollSource.observe(owner) { scrollTo(it) }

            // The Signal value itself is not used; each emission only triggers the dialog.
            programLimitDialogSource.observe(owner) { showProgramLimitExceeded() }

            notFoundSource.observe(owner) { showNotFound() }

            locallyStoredSource.observe(owner) { showLocallyStored(it) }

            // The pair is unpacked as locallyStored, then isFavorite, matching
            // showToolbarMenuState.
            toolbarMenuStateSource.observe(owner) { showToolbarMenuState(it.first, it.second) }

            errorMessageSource.observe(owner) { showErrorMessage(it) }

            addedToFavoritesSource.observe(owner) { showAddedToFavorites() }

            removedFromFavoritesSource.observe(owner) { showRemovedFromFavorites() }

            // Every source above is observed once per bind call with the same owner.
            notLoggedDialogSource.observe(owner) { showNotLoggedDialog() }

        }
    }

}
