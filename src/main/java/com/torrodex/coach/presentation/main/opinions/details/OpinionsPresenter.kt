/*
 * Drives the opinions screen for one resource: it loads the signed-in user's own review, then
 * pages of other reviews, and turns both into adapter items for the view model. It also creates,
 * updates and deletes the user's review. Reviews reach the screen through a long-lived provider
 * stream; page requests only trigger loading and set error flags. Loading subscriptions and error
 * flags are delegated properties whose callbacks re-run updateScreenState, and each new reviews
 * value recomposes the list. changeMyReviewSubscription lets only one save or delete run at a
 * time, and refreshAll must load the user's review before the first page.
 */
package com.torrodex.coach.presentation.main.opinions.details

import com.torrodex.coach.articles.opinions.ReviewValidator
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.OpinionsProvider
import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.entities.review.DCReview
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ReviewStatsInteractor
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.domain.user.UserStateInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogViewModel
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.helper.ActivityStateDiffHelper
import com.torrodex.coach.presentation.main.opinions.details.adapter.OpinionsAdapterItem
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import toothpick.InjectConstructor

@InjectConstructor
class OpinionsPresenter(
        private val staticContent: OpinionsStaticContent,
        private val resource: OpinionsResourceDto,
        private val viewModel: OpinionsViewModel,
        private val opinionsProvider: OpinionsProvider,
        private val reviewStatsProvider: ReviewStatsInteractor,
        private val router: ArticlesOpinionsRouter,
        private val analytics: AnalyticsInteractor,
        private val schedulers: SchedulersWrapper,
        private val userProvider: UserStateInteractor,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    companion object {
        /**
         * Delay in milliseconds before the screen counts as ready and the reviews stream is
         * subscribed (see observeReviews).
         */
        private const val UI_LAG = 300L
    }

    override val isToolbarVisible: Boolean = false

    init {
        // viewModel must also implement ErrorDialogViewModel, or this cast throws
        // ClassCastException during construction.
        errorHandler.init(viewModel as ErrorDialogViewModel, log)
    }

    /**
     * Computed once from the resource and used as the key for every provider call about these
     * reviews.
     */
    private val opinionsKey = resource.asKey()

    override val titleValue: String = ""

    /**
     * Stays false until the UI_LAG timer fires, so applyAppearance is held back for the first 300
     * ms.
     */
    private var ready by DCKTX.observable(false) { updateScreenState() }

    private val myReview = UserReviewController(staticContent.denied)

    /**
     * Null until the reviews stream first emits; each assignment runs provideReviewData, which
     * rebuilds the adapter items.
     */
    private var reviews by DCKTX.nullableObservable<DCPaginationResponse<DCReview>>(null) { provideReviewData() }

    /**
     * Non-null while the own-review request is running; it counts toward loadingProgress, and
     * requestNextReviewsPage will not start while it is set.
     */
    private var loadMyReviewSubscription by DCKTX.nullableObservable<Disposable>(null) {
        updateScreenState()
    }

    private var myReviewError by DCKTX.observable(false) {
        updateScreenState()
    }

    private var loadAllReviewsPageSubscription by DCKTX.nullableObservable<Disposable>(null) {
        updateScreenState()
    }

    private var allReviewsError by DCKTX.observable(false) {
        updateScreenState()
    }

    /**
     * Plain var with no callback; a non-null value stops a second create, update or delete from
     * starting.
     */
    private var changeMyReviewSubscription: Disposable? = null

    /**
     * True while the own-review request or a page request is still running.
     */
    private val loadingProgress: Boolean
        get() = loadMyReviewSubscription != null || loadAllReviewsPageSubscription != null

    private val errorStateEnabled: Boolean
        get() = myReviewError || allReviewsError

    override fun dispatchAppearance(helper: ActivityStateDiffHelper) {
        super.dispatchAppearance(helper)
        // The toolbar is marked ready only while the general visibility is off, the inverse of the
        // flag.
        helper.ifGeneralVisibilityChanged { visible ->
            viewModel.provideToolbarReady(!visible)
        }
    }

    /**
     * The observing subscriptions are set up before refreshAll, so its results land in streams
     * that are already subscribed.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeAuthState()
        observeReviews()
        observeReviewStats()
        refreshAll()
        // Each state change emitted by the review controller recomposes the list, so the MyReview
        // item shows the controller's latest review.
        myReview.observeStateChanges()
                .observeOn(schedulers.main)
                .subscribe {
                    provideReviewData()
                }
                .unsubscribeOnDestroy()
        //initialize view model states not related to particular review
        viewModel.provideStaticContent(staticContent, resource.type)
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        analytics.triggerEvent(AnalyticsEventFactory.Reviews.opened(resource, staticContent.title))
    }

    override fun back() {
        router.exit()
    }

    /**
     * Page loading waits for the own-review request, because requestNextReviewsPage returns early
     * while loadMyReviewSubscription is set and it sends the own review's token; refresh=true
     * restarts paging.
     */
    fun refreshAll() {
        requestMyReview {
            requestNextReviewsPage(true)
        }
    }

    /**
     * Ignored while the own-review request or another page request is running.
     */
    fun loadMoreReviews() {
        requestNextReviewsPage()
    }

    fun switchCommentMode(enabled: Boolean = true) {
        // Passing true turns preview off, so the review becomes editable; passing false turns
        // preview on.
        myReview.preview = !enabled
    }

    fun postReview() {
        val review = myReview.getLatest()

        // On invalid input nothing is sent; the last composed items are pushed again, and if
        // nothing has been composed yet the call does nothing.
        if (!ReviewValidator.isValid(review.message, review.rating)) {
            shownItems?.let { viewModel.provideContent(it) }
            return
        }

        // With no remote review yet, a new one is posted; otherwise the existing remote review is
        // updated.
        when (review.remoteReview == null) {
            true -> createReview(review)
            false -> updateReview(review)
        }
    }

    fun deleteReview() {
        //blocking delete operation in case when save/delete operation is in progress
        if (changeMyReviewSubscription != null) return
        // Without a saved remote review there is nothing to delete.
        val remoteReview = myReview.remoteReview ?: return
        changeMyReviewSubscription = opinionsProvider.deleteReview(opinionsKey, remoteReview)
                .observeOn(schedulers.main)
                .doAfterTerminate { changeMyReviewSubscription = null }
                .subscribeBy(
                        onError = { e ->
                            myReview.progress = false
                            errorHandler.handle(e, "deleteReview()") { subscription ->
                                subscription.setOnAny { showReviewError(R.string.Opinions_Delete_Review_Error_description) }
                            }
                        },
                        onComplete = {
                            showDeletedChroma()
                            myReview.switchToClearState()
                        }
                )
    }

    fun handleCommentInput(message: String, rating: Float) {
        // Each keystroke or rating change replaces the whole local draft with the new message and
        // rating.
        myReview.localReview = UserReviewController.LocalUserReview(message, rating)
    }

    private fun subscribeAuthState() {
        userProvider.observeAuthState()
                .observeOn(schedulers.main)
                .subscribe({ value ->
                    viewModel.showAuthorized(value == AuthState.AUTHORIZED)
                }, { e ->
                    errorHandler.unexpected(e, "subscribeAuthState()")
                })
                .unsubscribeOnDestroy()
    }

    private fun observeReviews() {
        // After UI_LAG ms, ready is set on the main thread and the chain switches to the
        // provider's reviews stream; the second observeOn moves every emission back to main before
        // it is assigned to reviews.
        Single
                .timer(UI_LAG, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.main)
                .doOnSuccess { ready = true }
                .flatMapPublisher { opinionsProvider.observeReviews(opinionsKey) }
                .observeOn(schedulers.main)
                .subscribe(
                        { reviewsList -> reviews = reviewsList },
                        { e -> errorHandler.handle(e, "observeReviews") }
                )
                .unsubscribeOnDestroy()
    }

    private fun observeReviewStats() {
        // If the stats stream fails, a retry from the error handler clears the shown stats by
        // passing null.
        reviewStatsProvider.observeReviewStats(opinionsKey)
                .observeOn(schedulers.main)
                .subscribe({ state ->
                    viewModel.provideReviewStats(state.value)
                }, { e ->
                    errorHandler.handle(e, "observeReviewStats") { subscription ->
                        subscription.setOnRetry { viewModel.provideReviewStats(null) }
                    }
                })
                .unsubscribeOnDestroy()
    }

    private fun requestMyReview(onFinished: () -> Unit) {
        // A replaced request is disposed; disposal does not run doAfterTerminate, so its
        // onFinished callback never fires.
        loadMyReviewSubscription?.dispose()
        // The filter turns an unauthorized state into an empty result, so onComplete clears
        // remoteReview; a found review sets it, and an error keeps the old value but raises
        // myReviewError.
        loadMyReviewSubscription = userProvider.checkAuthState()
                .filter { it == AuthState.AUTHORIZED }
                .flatMap { opinionsProvider.findMyReview(opinionsKey) }
                .observeOn(schedulers.main)
                .doAfterTerminate {
                    // Cleared before onFinished runs, so the requestNextReviewsPage call made from
                    // refreshAll passes its first guard.
                    loadMyReviewSubscription = null
                    onFinished()
                }
                .subscribeBy(
                        onError = { myReviewError = true },
                        onSuccess = {
                            myReview.remoteReview = it
                            myReviewError = false
                        },
                        onComplete = {
                            myReview.remoteReview = null
                            myReviewError = false
                        }
                )
                .unsubscribeOnDestroy()
    }

    /**
     * With refresh=true a running page request is disposed and restarted; without it a second
     * request is dropped. This call delivers no reviews itself; reviews is assigned only in
     * observeReviews.
     */
    private fun requestNextReviewsPage(refresh: Boolean = false) {
        //block loading an appendix page until load my review call is finished
        if (loadMyReviewSubscription != null) return

        //block loading an appendix page until the previous request has finished
        if (loadAllReviewsPageSubscription != null && !refresh) return

        //cancel previous request
        loadAllReviewsPageSubscription?.dispose()

        loadAllReviewsPageSubscription = opinionsProvider.requestNextReviewsPage(opinionsKey, refresh, myReview.remoteReview?.token)
                .observeOn(schedulers.main)
                .doAfterTerminate { loadAllReviewsPageSubscription = null }
                .subscribeBy(
                        onError = { e ->
                            allReviewsError = true
                            errorHandler.handle(e, "requestNextReviewsPage(sport: $resource")
                        },
                        onComplete = { allReviewsError = false }
                )
                .unsubscribeOnDestroy()
    }

    private fun createReview(review: MyReviewDto) {
        //blocking save/edit operation in case when delete operation is in progress
        if (changeMyReviewSubscription != null) return

        // The guard is cleared inside both callbacks rather than in doAfterTerminate; on success
        // the controller takes the review returned by the server as its saved state.
        changeMyReviewSubscription = opinionsProvider.postReview(resource, review.message, review.rating)
                .observeOn(schedulers.main)
                .subscribe(
                        { newReview ->
                            showCreatedChroma()
                            myReview.switchToRemotelySavedState(newReview)
                            changeMyReviewSubscription = null
                        },
                        { e ->
                            myReview.progress = false
                            changeMyReviewSubscription = null
                            errorHandler.handle(e, "createReview()") { subscription ->
                                subscription.setOnAny { showReviewError(R.string.Opinions_Share_Review_Error_description) }
                            }
                        }
                ).unsubscribeOnDestroy()
    }

    private fun updateReview(review: MyReviewDto) {
        //blocking save/edit operation in case when delete operation is in progress
        if (changeMyReviewSubscription != null) return

        // Same guard as createReview; on success the controller keeps its current review as the
        // saved state, because no new review object comes back.
        changeMyReviewSubscription = opinionsProvider
                .updateReview(resource, review.remoteReview, review.message, review.rating)
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            showUpdatedChroma()
                            myReview.switchToRemotelySavedState()
                            changeMyReviewSubscription = null
                        },
                        { e ->
                            myReview.progress = false
                            changeMyReviewSubscription = null
                            errorHandler.handle(e, "updateReview()") { subscription ->
                                subscription.setOnAny {
                                    showReviewError(R.string.Opinions_Update_Review_Error_description)
                                }
                            }
                        }
                ).unsubscribeOnDestroy()
    }

    /**
     * Holds the composition that is running, so a newer reviews or controller change can cancel
     * the older one.
     */
    private var updateDisposable: Disposable? = null

    /**
     * The last list sent to the view model; postReview pushes it again when input is invalid.
     */
    private var shownItems: List<OpinionsAdapterItem>? = null

    private fun provideReviewData() {
        //cancel the previous composition of adapter items
        updateDisposable?.dispose()

        // defer reads reviews and the controller's latest review only when the work runs on the
        // computation thread. Example: three reviews not yet finished give MyReview, Header, three
        // OtherReview and Loading, six items; finished gives five. Null reviews yields empty, so
        // nothing is shown and shownItems keeps its old value.
        updateDisposable = Maybe
                .defer {
                    val reviewsState = reviews
                    if (reviewsState != null) {
                        val localReview = myReview.getLatest()

                        val allItems = listOf(
                                listOf(
                                        OpinionsAdapterItem.MyReview(localReview),
                                        OpinionsAdapterItem.Header
                                ),
                                reviewsState.data.map { OpinionsAdapterItem.OtherReview(it) }
                        )
                        val appendingItems = when (reviewsState.isFinished) {
                            true -> allItems
                            false -> allItems + listOf(listOf(OpinionsAdapterItem.Loading))
                        }
                        Maybe.just(appendingItems.flatten())
                    } else {
                        Maybe.empty()
                    }
                }
                .subscribeOn(schedulers.computation)
                .observeOn(schedulers.main)
                .subscribe(
                        {
                            shownItems = it
                            viewModel.provideContent(it)
                            updateScreenState()
                        },
                        { e ->
                            errorHandler.unexpected(e, "compose opinions adapter items")
                        }
                )
                .unsubscribeOnDestroy()
    }

    /**
     * applyAppearance waits for ready, but a loading state can still reach the view model before
     * the timer fires; before ready and with nothing loading, no screen state is sent.
     */
    private fun updateScreenState() {
        if (ready) {
            applyAppearance()
        }

        val loadingInProgress = loadingProgress
        if (ready || loadingInProgress) {
            viewModel.provideScreenState(loadingInProgress, errorStateEnabled)
        }
    }

    /**
     * These three helpers only ask the router for its created, updated or deleted chroma after the
     * matching request succeeds.
     */
    private fun showCreatedChroma() {
        router.chromaOpinionsCreated()
    }

    private fun showUpdatedChroma() {
        router.chromaOpinionsUpdated()
    }

    private fun showDeletedChroma() {
        router.chromaOpinionsDeleted()
    }

    private fun showReviewError(messageId: Int) {
        // Errors from save, update and delete reach the view model as string resource ids.
        viewModel.displayError(messageId)
    }
}
