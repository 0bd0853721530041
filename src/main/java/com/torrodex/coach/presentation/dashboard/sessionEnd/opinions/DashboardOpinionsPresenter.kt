/*
 * Runs the end-of-session opinion screen: it loads the user's existing review, re-renders the view
 * model whenever the review changes, and saves new or edited reviews. On creation it pushes static
 * data to the view model and subscribes to UserReviewController state changes, so each change
 * re-renders through provideReviewData; then it fetches the user's review. postReview validates
 * the latest model and either creates or updates it, depending on whether a remote review exists.
 * Each successful save shows a thank-you chroma, and when that chroma times out, openSumUp either
 * routes to the summary or exits. Two disposable fields keep load and save requests from
 * overlapping.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.opinions

import com.torrodex.coach.domain.boundaries.OpinionsProvider
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.opinions.details.MyReviewDto
import com.torrodex.coach.articles.opinions.ReviewValidator
import com.torrodex.coach.presentation.main.opinions.details.UserReviewController
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.state.BackIconType

import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * errorHandler, navigationManager and stateManager are passed only to the base class, while the
 * other dependencies are kept as fields.
 */
class DashboardOpinionsPresenter @Inject constructor(
    private val metaProvider: DashboardMetaInteractor,
    private val viewModel: DashboardOpinionsViewModel,
    private val opinionsProvider: OpinionsProvider,
    private val activityDetailsRouter: ActivityDetailsRouter,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible = true

    override val backArrow = BackIconType.NONE

    override val title = R.string.Dashboard_Opinions_Your_Opinion_Title

    /**
     * Non-null while a create or update request is in flight, so postReview calls made during that
     * time send nothing; both the success and error callbacks reset it to null.
     */
    private var changeMyReviewSubscription: Disposable? = null
    /**
     * Holds the current load of the user's review, so a load without refresh is not repeated while
     * one exists.
     */
    private var loadMyReviewSubscription: Disposable? = null

    private val myReview = UserReviewController(false)

    init {
        // Connects the error handler to the view model and the logger before any Rx callback can
        // call errorHandler.handle.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        viewModel.provideStaticData(metaProvider.generalData)
        // State changes are observed on the main scheduler, so provideReviewData always updates
        // the view model on that thread.
        myReview
            .observeStateChanges()
            .observeOn(schedulers.main)
            .subscribe { provideReviewData() }
            .unsubscribeOnDestroy()
        requestMyReview(true)
    }

    /**
     * back() does nothing on this screen.
     */
    override fun back() {}

    fun openSumUp() {
        // A blank id counts the same as a missing one, so " " leads to exit() rather than a
        // summary request.
        val relevantId = metaProvider.syncData?.relevantId?.takeIf { it.isNotBlank() }
        if (relevantId == null) {
            activityDetailsRouter.exit()
        } else {
            // sportId and simpleSession become null when generalData has no trainingData.
            activityDetailsRouter.openSumUp(
                    ActivityData(
                            relevantId,
                            metaProvider.generalData.trainingData?.brand?.sportId,
                            metaProvider.generalData.trainingData?.simpleSession)
            )
        }
    }

    fun postReview() {
        val latestModel = myReview.getLatest()
        // If the input is invalid, nothing is sent and the latest model is re-rendered instead.
        if (ReviewValidator.isValid(latestModel.message, latestModel.rating)) {
            // A null remoteReview means nothing is stored remotely yet, so the review is created;
            // otherwise the existing one is updated.
            if (latestModel.remoteReview == null) createReview(latestModel) else updateReview(latestModel)
        } else provideReviewData()
    }

    fun handleCommentInput(message: String, rating: Float) {
        // Each call replaces the whole local review with the given message and rating.
        myReview.localReview = UserReviewController.LocalUserReview(message, rating)
    }

    private fun requestMyReview(refresh: Boolean = false) {
        // When opinionsResourceDto is null, no load takes place.
        metaProvider.generalData.opinionsResourceDto?.let {
            // With refresh false, an existing subscription is kept; with refresh true, it is
            // disposed and replaced.
            if (loadMyReviewSubscription == null || refresh) {
                loadMyReviewSubscription?.dispose()
                loadMyReviewSubscription =
                        opinionsProvider.findMyReview(it.asKey())
                            .observeOn(schedulers.main)
                            .subscribe(
                                    { reviewDto -> myReview.remoteReview = reviewDto },
                                    { t -> errorHandler.handle(t, "requestMyReview") },
                                    { myReview.remoteReview = null }
                            ).unsubscribeOnDestroy()
            }
        }
    }

    private fun createReview(review: MyReviewDto) {
        metaProvider.generalData.opinionsResourceDto?.let {
            if (changeMyReviewSubscription == null) {
                changeMyReviewSubscription = opinionsProvider
                    .postReview(it, review.message, review.rating)
                    .observeOn(schedulers.main)
                    .subscribe(
                            {
                                // The chroma is shown first, but openSumUp runs only later, when
                                // the chroma's timeout emits.
                                showCreatedChroma {
                                    openSumUp()
                                }
                                // The created review returned by postReview is handed to the
                                // controller as the remote state.
                                myReview.switchToRemotelySavedState(it)
                                changeMyReviewSubscription = null
                            },
                            { t ->
                                myReview.progress = false
                                changeMyReviewSubscription = null
                                errorHandler.handle(t, "createReview")
                            }
                    ).unsubscribeOnDestroy()
            }
        }
    }

    private fun updateReview(review: MyReviewDto) {
        metaProvider.generalData.opinionsResourceDto?.let {
            if (changeMyReviewSubscription == null) {
                changeMyReviewSubscription = opinionsProvider
                    .updateReview(it, review.remoteReview, review.message, review.rating)
                    .observeOn(schedulers.main)
                    .subscribe(
                            {
                                showCreatedChroma {
                                    openSumUp()
                                }
                                // No argument is given here, unlike createReview, because the
                                // remote review already exists.
                                myReview.switchToRemotelySavedState()
                                changeMyReviewSubscription = null
                            },
                            { t ->
                                myReview.progress = false
                                changeMyReviewSubscription = null
                                errorHandler.handle(t, "updateReview")
                            }
                    ).unsubscribeOnDestroy()
            }
        }
    }

    private fun provideReviewData() {
        // The view always receives the controller's latest merged model.
        viewModel.provideReview(myReview.getLatest())
    }

    private fun showCreatedChroma(onClose: () -> Unit) {
        // The chroma is shown before its timeout is observed. Errors only produce a warning in the
        // log, so onClose never runs in that case.
        chromaController.show(Chroma.OPINIONS_THANKS)
        chromaController.observeChromaNextTimeout(Chroma.OPINIONS_THANKS)
            .subscribe(
                    { onClose.invoke() },
                    { log.warn("observeChromaNextTimeout(${Chroma.OPINIONS_THANKS})", it) }
            )
            .unsubscribeOnDestroy()
    }
}
