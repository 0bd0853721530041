/*
 * Drives a reviews screen for one resource. It loads the signed-in user's own review, then the
 * next page of all reviews, and turns the current page plus the local draft into a flat item list
 * for the view model. Observable delegates tie the state together: a new page rebuilds the items,
 * and changes to the ready flag, the two load subscriptions or the two error flags push the
 * loading and error state to the view. Create, update and delete share one action subscription, so
 * only one of them runs at a time, and each routes on success.
 */
package com.torrodex.coach.articles.opinions

import com.torrodex.coach.presentation.main.report.module.review.ReviewPresenter

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.domain.user.AuthState
import com.torrodex.coach.articles.auth.UserSessionFacade
import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.interactors.OpinionsInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.opinions2.OpinionItem
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.resource.Resource
import com.torrodex.coach.articles.reviews2.Review
import com.torrodex.coach.articles.advice6.AdviceRouter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.reviewstats.ReviewStatsSource
import com.torrodex.coach.articles.presentation.StateDiffNotifier
import com.geonaute.geonaute.R
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class ReviewsPresenter(
    private val staticContent: OpinionsContent,
    private val resource: Resource,
    private val viewModel: ReviewPresenter,
    private val opinionsInteractor: OpinionsInteractor,
    private val reviewStatsInteractor: ReviewStatsSource,
    private val router: AdviceRouter,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    private val userStateInteractor: UserSessionFacade,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) :
    ActivityPresenter(errorHandler, navigationManager, stateManager) {
    companion object {}

    init {
        // Init blocks and property initializers run in declaration order, so this runs before the
        // properties below exist and may only use constructor parameters and inherited members.
        errorHandler.initialize(viewModel, lifecycle)
    }

    /**
     * Computed once; the load, page, stats and delete calls use this key, while create and update
     * pass the resource itself.
     */
    private val resourceKey = resource.asKey()
    private val title3: String = ""
    private var itemsSubscription: Disposable? = null
    private var reviewActionSubscription: Disposable? = null
    /**
     * Stays false until the timer in observeReviews fires; before that, onStateChanged never calls
     * onContentReady.
     */
    private var ready: Boolean by Delegates.observable(false) { _, _, _ -> onStateChanged() }
    private val reviewStore = ReviewStateHolder(staticContent.initialReview)
    /**
     * Each assignment from the reviews stream rebuilds the items; while it is null,
     * buildReviewItems emits nothing and the view keeps its items.
     */
    private var reviews: DCPaginationResponse<Review>? by Delegates.observable(null) { _, _, _ -> provideReviewItems() }
    /**
     * Non-null only while the own-review request runs; both setting it and clearing it in
     * doFinally call onStateChanged, so the loading indicator follows the request.
     */
    private var loadMyReviewSubscription: Disposable? by Delegates.observable(null) { _, _, _ -> onStateChanged() }
    private var myReviewError: Boolean by Delegates.observable(false) { _, _, _ -> onStateChanged() }
    private var loadAllReviewsPageSubscription: Disposable? by Delegates.observable(null) { _, _, _ -> onStateChanged() }
    private var allReviewsError: Boolean by Delegates.observable(false) { _, _, _ -> onStateChanged() }
    override val isToolbarVisible: Boolean = false
    override val subtitle: String
        get() {
            return title3
        }

    /**
     * Example: a page of 3 reviews that is not the last gives self item, header, 3 review items
     * and a loading item, so 6 items; on the last page the loading item is left out, giving 5.
     */
    private fun buildReviewItems(): Maybe<List<OpinionItem>> {
        val pageToDisplay = reviews

        if (pageToDisplay == null) {
            return Maybe.empty()
        }

        val fixedItems = mutableListOf(
            listOf(
                OpinionItem.SelfReviewItem(reviewStore.draft),
                OpinionItem.ReviewHeaderItem
            ),
            pageToDisplay.data.map { currentReview ->
                OpinionItem.RegularReviewItem(currentReview)
            }
        )
        if (!pageToDisplay.isLastPage) {
            fixedItems.add(listOf(OpinionItem.LoadingItem))
        }
        return Maybe.just(fixedItems.flatten())
    }

    private fun requestMyReview(onFinished: () -> Unit) {
        loadMyReviewSubscription?.dispose()

        // If the user is not authorized, the filter empties the chain and it completes, which
        // clears the stored own review the same way an empty answer from getMyReview does.
        loadMyReviewSubscription = userStateInteractor.getAuthState()
            .filter { it == AuthState.AUTHORIZED }
            .flatMap { opinionsInteractor.getMyReview(resourceKey) }
            .observeOn(schedulers.main())
            .doFinally {
                // Cleared before onFinished runs; otherwise the chained requestNextReviewsPage
                // would see a running own-review load and return at once.
                loadMyReviewSubscription = null
                onFinished()
            }
            .subscribeBy(
                onError = { myReviewError = true },
                onComplete = {
                    reviewStore.setMyReview(null)
                    myReviewError = false
                },
                onSuccess = {
                    reviewStore.setMyReview(it)
                    myReviewError = false
                }
            )
            .subscribeOnDestroy()
    }

    private fun requestNextReviewsPage(force: Boolean = false) {
        // The page request sends the own review's id, so pages wait while that review is loading;
        // reloadMyReview starts the page request again once it ends.
        if (loadMyReviewSubscription != null) return
        // A plain call is dropped while a page request is in flight; a forced one disposes that
        // request and starts over.
        if (loadAllReviewsPageSubscription != null && !force) return
        loadAllReviewsPageSubscription?.dispose()
        // The subscriber only records success or failure in allReviewsError; the list itself
        // changes through the reviews stream that observeReviews writes into reviews.
        loadAllReviewsPageSubscription = opinionsInteractor.requestNextPage(
            resourceKey,
            force,
            reviewStore.myReview?.id
        )
            .observeOn(schedulers.main())
            .doFinally { loadAllReviewsPageSubscription = null }
            .subscribeBy(
                onError = { error ->
                    allReviewsError = true
                    errorHandler.handle(error, "requestNextReviewsPage(sport: $resource")
                },
                onComplete = { allReviewsError = false }
            )
            .subscribeOnDestroy()
    }

    private fun provideReviewItems() {
        itemsSubscription?.dispose()
        // Defer makes buildReviewItems read the state when the build runs on the background
        // scheduler, and disposing the previous build means only the newest result reaches the
        // view; an empty result calls neither callback.
        itemsSubscription = Maybe.defer { buildReviewItems() }
            .subscribeOn(schedulers.background())
            .observeOn(schedulers.main())
            .subscribe(
                /* onSuccess = */ {
                    viewModel.setItems(it)
                    onStateChanged()
                },
                /* onError = */ { errorHandler.logError(it, "compose opinions adapter items") }
            )
            .subscribeOnDestroy()
    }

    private fun hasAnyError(): Boolean = myReviewError || allReviewsError

    // Loading counts as in progress while either my review or the reviews page is being requested.
    private fun hasActiveSubscriptions(): Boolean =
        loadMyReviewSubscription != null || loadAllReviewsPageSubscription != null

    /**
     * Called from the delegates and after each item update. Example: before ready, while the own
     * review loads, it reports loading as true; once that load ends before ready, nothing is
     * reported until ready turns true.
     */
    private fun onStateChanged() {
        if (ready) {
            onContentReady()
        }
        val loadingInProgress = hasActiveSubscriptions()
        // Before ready, the loading state is reported only while a request is running.
        if (ready || loadingInProgress) {
            viewModel.updateLoadingState(loadingInProgress, hasAnyError())
        }
    }

    override fun onHelperAttached(helper: StateDiffNotifier) {
        super.onHelperAttached(helper)
        // The actions are shown only while the helper reports false, and hidden while it reports
        // true.
        helper.addListener { visible -> viewModel.setActionsVisible(!visible) }
    }

    /**
     * Starts the auth, reviews and stats streams, then the own-review load that leads to the first
     * forced page request; the draft stream then keeps the self-review item current.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeAuthState()
        observeReviews()
        observeReviewStats()
        reloadMyReview()
        reviewStore.observeDraft()
            .observeOn(schedulers.main())
            .subscribe { provideReviewItems() }
            .subscribeOnDestroy()
        viewModel.setup(staticContent, resource.type)
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        analyticsInteractor.track(AnalyticsEvents.ReviewsOpened.create(resource, staticContent.origin))
    }

    fun setFlowActive(active: Boolean = true) {
        reviewStore.setReadOnly(!active)
    }

    /**
     * An invalid draft is not sent, and only the items are rebuilt. A draft with no reviewId is
     * created; otherwise the existing review is updated.
     */
    fun onSubmitClicked() {
        val draft = reviewStore.draft
        if (!ReviewValidator.isValid(draft.rating, draft.comment)) {
            provideReviewItems()
        } else if (draft.reviewId == null) {
            createReview(draft)
        } else {
            updateReview(draft)
        }
    }

    private fun observeReviewStats() {
        reviewStatsInteractor.observeStats(resourceKey)
            .observeOn(schedulers.main())
            .subscribe(
                /* onNext = */ { viewModel.setReviewStats(it.value) },
                /* onError = */ { error ->
                    errorHandler.handle(error, "observeReviewStats") {
                        // On any error the stats are cleared to null instead of keeping the last
                        // value.
                        it.onAnyError { viewModel.setReviewStats(null) }
                    }
                }
            )
            .subscribeOnDestroy()
    }

    private fun observeReviews() {
        // The screen is marked ready after a short delay, then the review pages are followed.
        Single.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main())
            .doOnSuccess { ready = true }
            .flatMapPublisher { opinionsInteractor.observeReviews(resourceKey) }
            .observeOn(schedulers.main())
            .subscribe(
                /* onNext = */ { reviews = it },
                /* onError = */ { errorHandler.handle(it, "observeReviews") }
            )
            .subscribeOnDestroy()
    }

    private fun subscribeAuthState() {
        userStateInteractor.observeAuthState()
            .observeOn(schedulers.main())
            .subscribe(
                /* onNext = */ { authState -> viewModel.setLoggedIn(authState == AuthState.AUTHORIZED) },
                /* onError = */ { errorHandler.logError(it, "subscribeAuthState()") }
            )
            .subscribeOnDestroy()
    }

    fun reloadMyReview() {
        // Also public, so the own review and a forced first page can be reloaded together; the
        // page request runs whether the own-review load succeeded or failed.
        requestMyReview {
            requestNextReviewsPage(force = true)
        }
    }

    private fun routeAfterCreate() {
        router.showReviewCreated()
    }

    private fun routeAfterDelete() {
        router.showReviewDeleted()
    }

    private fun routeAfterUpdate() {
        router.showReviewUpdated()
    }

    private fun showErrorMessage(messageRes: Int) {
        viewModel.showError(messageRes)
    }

    private fun createReview(review: ReviewDraft) {
        // Any create, update or delete in flight blocks a new action. The field is cleared inside
        // both callbacks, so a failed action can be retried.
        if (reviewActionSubscription != null) return
        reviewActionSubscription = opinionsInteractor.createReview(
            resource,
            review.rating,
            review.comment
        )
            .observeOn(schedulers.main())
            .subscribe(
                /* onSuccess = */ {
                    routeAfterCreate()
                    // Routing comes first, then the store records the created review returned by
                    // the interactor.
                    reviewStore.onReviewCreated(it)
                    reviewActionSubscription = null
                },
                /* onError = */ { error ->
                    reviewStore.setSending(false)
                    reviewActionSubscription = null
                    errorHandler.handle(error, "createReview()") {
                        it.onGenericError { showErrorMessage(R.string.Opinions_Share_Review_Error_description) }
                    }
                }
            )
    }

    private fun updateReview(review: ReviewDraft) {
        if (reviewActionSubscription != null) return
        reviewActionSubscription = opinionsInteractor.updateReview(
            resource,
            review.reviewId,
            review.rating,
            review.comment
        )
            .observeOn(schedulers.main())
            .subscribe(
                /* onComplete = */ {
                    routeAfterUpdate()
                    reviewStore.onReviewUpdated()
                    reviewActionSubscription = null
                },
                /* onError = */ { error ->
                    reviewStore.setSending(false)
                    reviewActionSubscription = null
                    errorHandler.handle(error, "updateReview()") {
                        it.onGenericError { showErrorMessage(R.string.Opinions_Update_Review_Error_description) }
                    }
                }
            )
    }

    /**
     * The local draft is replaced only when both values are usable: ("", 4f) or ("Nice", 0f) is
     * ignored.
     */
    fun setDraftReview(message: String, stars: Float) {
        if (message.isNotEmpty() && stars > 0f) reviewStore.setLocalReview(ReviewStateHolder.LocalReview(message, stars))
    }

    fun deleteReview() {
        if (reviewActionSubscription != null) return
        // Delete needs a stored own review; without one the call does nothing.
        val originalReview = reviewStore.myReview ?: return

        reviewActionSubscription =
            opinionsInteractor.deleteReview(resourceKey, originalReview)
                .observeOn(schedulers.main())
                .doFinally {
                    // Unlike create and update, this clears the action field in doFinally, so it
                    // is freed after both success and error.
                    reviewActionSubscription = null
                }
                .subscribeBy(
                    onError = { error ->
                        reviewStore.setSending(false)
                        errorHandler.handle(error, "deleteReview()") {
                            it.onGenericError { showErrorMessage(R.string.Opinions_Delete_Review_Error_description) }
                        }
                    },
                    onComplete = {
                        routeAfterDelete()
                        reviewStore.onReviewDeleted()
                    }
                )
    }

    override fun navigateBack() {
        router.close()
    }

    /**
     * A non-forced request that is ignored while a page request or the own-review load is running.
     */
    fun requestNextPage() {
        requestNextReviewsPage()
    }

}
