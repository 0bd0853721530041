/*
 * Keeps the advice detail screen's state in holders that setters fill and `attachView` subscribes
 * to, so each value posted here reaches the matching `ArticleDetailView` method. Lasting state
 * such as the advice, stats and votes goes through `liveData` holders observed with
 * `observeLogged` or `observe`. One-shot actions such as errors, navigation and scrolling go
 * through `singleEventOf` holders observed with `observeEvent`. The view only receives values once
 * `attachView` has subscribed it.
 */
package com.torrodex.coach.articles.advicedetails

import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsPresenter

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.ArticleSummary
import com.torrodex.coach.articles.sync3.SyncState
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.reviews3.ReviewOverview
import com.torrodex.coach.articles.state2.ViewState
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

class ArticleDetailViewModel : BaseViewPresenter<ArticleDetailView, AdviceDetailsPresenter>() {

    /**
     * Feeds `toolbarReady` with the loading flag that `setLoading` posts.
     */
    private val loadingState = liveData<Boolean>()

    /**
     * The first part is the advice itself; the second is the flag that `setAdvice` receives and
     * that gates the add button.
     */
    private val adviceState = liveData<Pair<Advice, Boolean>>()

    private val reviewStatsState = liveData<DCReviewStats?>()

    private val carouselState = liveData<CarouselState>()

    private val yourReviewsState = liveData<ReviewOverview?>()

    private val reviewAuthorizedState = liveData<Boolean>()

    /**
     * Filled by `setAdviceVotes` and delivered through `onStateChanged`, not through
     * `showAdviceVotes`.
     */
    private val votesState = liveData<ViewState>()

    private val questionState = liveData<SyncState>()

    /**
     * The `PermissionDefaults` payload only marks that the event happened; the observer ignores
     * it.
     */
    private val scrollTopEvent = singleEventOf<PermissionDefaults>()

    /**
     * Filled by `setVoteResult` and delivered positionally to `showAdviceVotes`.
     */
    private val voteResultState = liveData<Pair<Boolean, Boolean>>()

    private val errorEvent = singleEventOf<String>()

    private val refreshEvent = singleEventOf<PermissionDefaults>()

    private val reloadEvent = singleEventOf<PermissionDefaults>()


    override fun attachView(view: ArticleDetailView) {
        super.attachView(view)
        loadingState.observeLogged(view, view::toolbarReady)
        // One advice update drives four view calls: the advice, its contents, its coach summary
        // and the add button.
        adviceState.observeLogged(view) {
            view.showAdvice(it.first)
            view.showAdviceItems(it.first.contents)
            view.showAdviceInfo(it.first.coach)
            val coach : ArticleSummary? = it.first.coach
            // The button shows only when the flag is true and the coach exists with `featured`
            // true. For example, (true, coach null) gives false, and (false, featured coach) also
            // gives false.
            view.setAddButtonVisible(it.second &&  coach?.let { it.featured} ?: false)
        }
        reviewStatsState.observe(view, view::showReviewStats)
        yourReviewsState.observe(view, view::showYourReviews)
        carouselState.observeLogged(view, view::showLinkedAdvices)
        votesState.observeLogged(view) {
            view.onStateChanged(
                it.loading,
                it.error
            )
        }
        questionState.observeLogged(view, view::showQuestionState)
        reviewAuthorizedState.observeLogged(view, view::showReviewAuthorizedBlocks)
        // Scroll requests end up reloading the reviews.
        scrollTopEvent.observeEvent(view) { view.refreshReviews() }
        voteResultState.observeLogged(view) {
            view.showAdviceVotes(
                it.first,
                it.second
            )
        }
        errorEvent.observeEvent(view, view::showErrorMessage)
        // The refresh event navigates to the advice list, and the reload event navigates to the
        // reviews.
        refreshEvent.observeEvent(view) { view.openAdvices() }
        reloadEvent.observeEvent(view) { view.openReviews() }
    }

    fun requestScrollToTop() {
        scrollTopEvent.postEvent(
            PermissionDefaults
        )
    }

    fun setAdvice(advice: Advice, visibility: Boolean) {
        adviceState.postValue2(advice to visibility)
    }

    fun setCarouselState(state: CarouselState) {
        carouselState.postValue2(state)
    }

    fun setQuestionState(state: SyncState) {
        questionState.postValue2(state)
    }

    fun setReviewAuthorized(status: Boolean) {
        reviewAuthorizedState.postValue2(status)
    }

    /**
     * Calling this with no argument posts null to the stats.
     */
    fun setReviewStats(reviews: DCReviewStats? = null) {
        reviewStatsState.postValue2(reviews)
    }

    fun setAdviceVotes(loading: Boolean, error: Boolean) {
        votesState.postValue2(ViewState(loading, error))
    }

    fun setLoading(loading: Boolean) {
        loadingState.postValue2(loading)
    }

    fun setYourReviews(reviews: ReviewOverview? = null) {
        yourReviewsState.postValue2(reviews)
    }

    fun requestRefresh() {
        refreshEvent.postEvent(
            PermissionDefaults
        )
    }

    fun postError(error: String) {
        errorEvent.postEvent(error)
    }

    fun requestReload() {
        reloadEvent.postEvent(
            PermissionDefaults
        )
    }

    /**
     * `user` arrives as `loading` and `vote` as `error` in `showAdviceVotes`.
     */
    fun setVoteResult(user: Boolean, vote: Boolean) {
        voteResultState.postValue2(user to vote)
    }
}
