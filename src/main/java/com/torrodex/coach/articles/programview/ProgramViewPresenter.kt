/*
 * Holds the program detail screen's state in observable holders. Setters and fire methods post
 * values into them, and attachView wires each holder to one view method. Plain holders carry
 * state. Holders from singleEventOf carry one-off signals such as errors, scroll targets and
 * refreshes. The screen receives none of this until attachView has run.
 */
package com.torrodex.coach.articles.programview

import com.torrodex.coach.articles.favorites6.FavoriteState
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.articles.programview2.GeneralProgramViewItem
import com.torrodex.coach.articles.programview2.ProgramViewItem
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.articles.reviews3.ReviewOverview
import com.torrodex.coach.domain.entities.review.DCReviewStats
class ProgramViewPresenter : BaseViewPresenter<ProgramDetailView, ProgramDetailsPresenter>() {

    private val generalItem = newLiveData<GeneralProgramViewItem>()
    private val loadingVisible = newLiveData<Boolean>()
    private val favoriteState = newLiveData<Pair<Boolean, FavoriteState>>()
    /**
     * These signal holders post PermissionDefaults only as a payload; their observers ignore the
     * value.
     */
    private val refreshSignal = singleEventOf<PermissionDefaults>()
    private val sessionItems = newLiveData<List<ProgramViewItem>>()
    /**
     * Either side may be null, and showHeader receives both sides as they are.
     */
    private val selectionState = newLiveData<Pair<DCReviewStats?, ReviewOverview?>>()
    private val errorMessage = singleEventOf<String>()
    private val scrollPosition = singleEventOf<Int>()
    private val questionFormState = newLiveData<QuestionFormState>()
    private val locallyStored = newLiveData<Boolean>()
    private val firstActionSignal = singleEventOf<PermissionDefaults>()
    private val secondActionSignal = singleEventOf<PermissionDefaults>()

    override fun attachView(view: ProgramDetailView) {
        // The base class must attach the view before the observers below are registered against
        // it.
        super.attachView(view)

        generalItem.observeLogged(view, view::showGeneral)
        sessionItems.observeLogged(view) {
            view.showItems(it)
            // re-deliver the header once the item list has been replaced
            selectionState.refresh()
        }
        selectionState.observeLogged(view) { view.showHeader(it.first, it.second) }

        questionFormState.observeLogged(view, view::changeQuestionFormState)
        loadingVisible.observeLogged(view, view::showLoading)
        scrollPosition.observeLogged(view, view::scrollTo)
        refreshSignal.observeLogged(view) { view.refresh() }
        locallyStored.observeLogged(view, view::showLocallyStored)
        favoriteState.observeLogged(view) { view.showBanner(it.first, it.second) }
        errorMessage.observeLogged(view, view::showErrorMessage)
        firstActionSignal.observeLogged(view) { view.hideLoading() }
        secondActionSignal.observeLogged(view) { view.showError() }
    }

    fun setGeneralItem(item: GeneralProgramViewItem) {
        generalItem.postValue(item)
    }

    fun setSessionItems(sessionItems: List<ProgramViewItem>) {
        this.sessionItems.postValue(sessionItems)
    }

    /**
     * With no arguments this posts (null, null), so the header is shown with neither stats nor
     * overview.
     */
    fun setSelection(
        stats: DCReviewStats? = null,
        overview: ReviewOverview? = null
    ) {
        selectionState.postValue(stats to overview)
    }

    fun setLoading(visible: Boolean) {
        loadingVisible.postValue(visible)
    }

    fun setFavoriteState(enabled: Boolean, favoriteState: FavoriteState) {
        this.favoriteState.postValue(enabled to favoriteState)
    }

    fun setErrorMessage(message: String) {
        errorMessage.postValue(message)
    }

    fun setScrollPosition(index: Int) {
        scrollPosition.postValue(index)
    }

    fun setQuestionFormState(state: QuestionFormState) {
        questionFormState.postValue(state)
    }

    fun fireRefresh() {
        refreshSignal.postValue(PermissionDefaults)
    }

    fun setLocallyStored(stored: Boolean) {
        locallyStored.postValue(stored)
    }

    /**
     * This leads to view.hideLoading() and does not change loadingVisible, so a later
     * setLoading(true) can show loading again.
     */
    fun fireFirstAction() {
        firstActionSignal.postValue(PermissionDefaults)
    }

    /**
     * This calls view.showError() with no message; text goes through setErrorMessage instead.
     */
    fun fireSecondAction() {
        secondActionSignal.postValue(PermissionDefaults)
    }
}
