/*
 * Drives the opinion screen. It loads the user's existing review for the current session, keeps a
 * draft in a ReviewStateHolder, and on submit either posts a new review or edits the remote one.
 * On creation it pushes the session status to the ReviewPresenter view model, re-renders the form
 * whenever the state holder emits, and forces a fetch of the stored review. Post and edit share
 * reviewSubscription as an in-flight guard, which both of their result lambdas clear. A finished
 * send opens the thanks chroma, whose next action leads to openSupport; that routes either to the
 * session's activity data or back to coaching.
 */
package com.torrodex.coach.articles.dashboardopinions

import com.torrodex.coach.articles.activitysync.ActivityData
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.domain.interactors.OpinionsInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.statusbar.StatusBarStyle
import com.torrodex.coach.articles.mvp.ActionRunnable
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.mvp.ChromaNextTimeoutErrorHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.opinions.MyReview
import com.torrodex.coach.articles.opinions.ReviewStateHolder
import com.torrodex.coach.articles.opinions.ReviewValidator
import com.torrodex.coach.articles.sessionnavigation.DelayedSessionNavigator
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.articles.chromarouting.ChromaRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.geonaute.geonaute.R
import javax.inject.Inject

class DashboardOpinionsPresenter @Inject constructor(
    private val metaInteractor: SessionStateHolder,
    private val viewModel: ReviewPresenter,
    private val opinionsInteractor: OpinionsInteractor,
    private val activityDetailsRouter: DelayedSessionNavigator,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    private val chromaRouter: ChromaRouter,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
    override val showBackButton: Boolean
        get() = true
    override val screenType: StatusBarStyle
        get() = StatusBarStyle.NONE
    override val titleRes: Int
        get() = R.string.Dashboard_Opinions_Your_Opinion_Title

    override fun navigateBack() {
    }

    /**
     * Holds the remote review set by requestMyReview and the local draft set by updateDraft. Its
     * toReview yields the MyReview that showForm and submitDraft read.
     */
    private val opinionState = ReviewStateHolder(false)

    private var myReviewSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * Non-null while a post or edit is in flight. In that case submitReview and updateReview
     * return early, so repeated submits send at most one request at a time.
     */
    private var reviewSubscription: io.reactivex.disposables.Disposable? = null

    init {
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        viewModel.showData(metaInteractor.status)
        // Every state change re-renders the form on the main scheduler, so setting the remote
        // review or a new draft updates the view.
        opinionState.observeState()
            .observeOn(schedulers.main)
            .d1 { showForm() }
            .also(::addToDisposables)
        // Forced, so any earlier fetch is disposed and replaced.
        requestMyReview(force = true)
    }

    fun updateDraft(message: String, rating: Float) {
        val localReview = ReviewStateHolder.LocalReview(message, rating)
        opinionState.setLocalReview(localReview)
    }

    fun openSupport() {
        // ifBlank treats a whitespace-only id such as "  " as missing; a missing id sends the user
        // back to coaching.
        val sessionId = metaInteractor.sessionData?.resolveId()?.ifBlank { null }
        if (sessionId == null) {
            activityDetailsRouter.resetToCoaching()
        } else {
            // sportId and simpleSession come from trainingData and are passed as null when
            // trainingData is absent.
            activityDetailsRouter.openActivityData(
                ActivityData(
                    sessionId,
                    metaInteractor.status.trainingData?.sportId,
                    metaInteractor.status.trainingData?.simpleSession
                )
            )
        }
    }

    /**
     * An invalid draft only re-renders the form with the current state and sends nothing. A draft
     * with no remoteReview is posted; otherwise the existing remote review is edited.
     */
    fun submitDraft() {
        val review = opinionState.toReview()
        if (ReviewValidator.check(review.message, review.rating).not()) {
            showForm()
        } else if (review.remoteReview == null) {
            submitReview(review)
        } else {
            updateReview(review)
        }
    }

    private fun showForm() {
        viewModel.showReview(opinionState.toReview())
    }

    private fun updateReview(review: MyReview) {
        // Does nothing when the session has no resource or a send is already in flight.
        val sessionData = metaInteractor.status.resource ?: return
        if (reviewSubscription != null) return
        reviewSubscription = opinionsInteractor
            .editReview(sessionData, review.remoteReview, review.message, review.rating)
            .observeOn(schedulers.main)
            .S({
                // The first lambda opens the thanks chroma, resets the state and then clears the
                // guard so that another send may start.
                showThanksScreen {
                    openSupport()
                }
                opinionState.reset()
                reviewSubscription = null
            }, {
                // On error the progress flag is cleared and the guard released, so the user can
                // submit again. The error is reported with the method name as its tag.
                opinionState.progress = false
                reviewSubscription = null
                errorHandler.handleError(it, "updateReview")
            })
            .also(::addToDisposables)
    }

    /**
     * Opens the OPINIONS_THANKS chroma through chromaRouter and waits for its next action.
     * ActionRunnable runs onActionAction, and failures go to a ChromaNextTimeoutErrorHandler bound
     * to this presenter and that chroma.
     */
    private fun showThanksScreen(onActionAction: () -> Unit) {
        val chroma = Chroma.OPINIONS_THANKS
        chromaController.openChroma(chromaRouter, chroma)
        chromaController.awaitNextAction(chroma)
            .S(
                ActionRunnable(onActionAction),
                ChromaNextTimeoutErrorHandler(this, chroma)
            )
            .also(::addDisposable)
    }

    private fun submitReview(review: MyReview) {
        val sessionData = metaInteractor.status.resource ?: return
        if (reviewSubscription != null) return
        reviewSubscription = opinionsInteractor
            .postReview(sessionData, review.message, review.rating)
            .observeOn(schedulers.main)
            .Z({
                showThanksScreen {
                    openSupport()
                }
                // Unlike the edit path, the value emitted by postReview is handed to
                // opinionState.submit instead of resetting the state.
                opinionState.submit(it)
                reviewSubscription = null
            }, {
                opinionState.progress = false
                reviewSubscription = null
                errorHandler.handleError(it, "submitReview")
            })
            .also(::addToDisposables)
    }

    private fun requestMyReview(force: Boolean) {
        val data = metaInteractor.status.resource ?: return
        // Without force, an existing fetch is kept. With force, the previous fetch is disposed
        // before a new one replaces it.
        if (myReviewSubscription != null && force.not()) return
        myReviewSubscription?.dispose()
        myReviewSubscription = opinionsInteractor
            .fetchMyReview(data.remoteId)
            .observeOn(schedulers.main)
            .K({
                // The first lambda stores the fetched review and the third stores null. The second
                // only reports the error and leaves the state untouched.
                opinionState.setRemoteReview(it)
            }, {
                errorHandler.handleError(it, "requestMyReview")
            }, {
                opinionState.setRemoteReview(null)
            })
            .let(::addToDisposables)
    }
}
