/*
 * Runs the replan screen for one coaching session. On creation it loads the replan data, then
 * pushes a ReplanItem and the day cells from a WeekReplanner through ReplanViewModel. Day taps
 * change the shared WeekReplanner and refresh the cells and the save button. Save either closes
 * the screen or, after a confirmation dialog, sends the new date, resets the local program, shows
 * a chroma and then closes.
 */
package com.torrodex.coach.articles.plansession

import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.interactors.ProgramPlanUpdater
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.articles.interactors.SessionLoader
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.domain.entities.coaching.program.plan.SessionReplanData
import com.torrodex.coach.articles.router.ChromaRouter
import io.reactivex.Completable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import io.reactivex.disposables.Disposable
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionArguments
import com.geonaute.geonaute.R

import java.util.concurrent.TimeUnit

class ReplanSessionPresenter(
    private val sessionArguments: PlanSessionArguments,
    private val viewModel: ReplanViewModel,
    private val planUpdateInteractor: ProgramPlanUpdater,
    private val chromaController: ChromaController,
    private val localProgramInteractor: ProgramRepository,
    private val schedulers: SchedulersWrapper,
    private val sessionReplanInteractor: SessionLoader,
    private val coachingNavigationDelegate: CatalogNavigator,
    private val chromaRouter: ChromaRouter,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Read once at construction from the catalog navigator, and used for both the confirmation
     * dialog and the exit.
     */
    private val navigationManager3: TaggedNavigator = coachingNavigationDelegate.flowNavigator

    /**
     * Non-null while a replan request is running, so a second confirmation returns early instead
     * of sending another request.
     */
    private var replanDisposable: Disposable? = null
    /**
     * Stays null until the load succeeds. Until then the day and touch handlers do nothing, and
     * save just closes the screen.
     */
    private var replanState: WeekReplanner? = null

    init {
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // Loads on io and delivers on main, so applyReplanData can write to the view model. Errors
        // split three ways: a missing resource shows the generic error, other API errors go to the
        // handler, and anything else is reported as unexpected.
        addToDisposables(sessionArguments.let { sessionReplanInteractor.loadSession(it.programId, it.sessionId) }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({ replanData -> applyReplanData(replanData) },
                { error ->
                    when (error) {
                        is ApiException -> when (error.errorCode) {
                            ErrorInfoSource.RESOURCE_NOT_FOUND -> viewModel.showGenericError()
                            else -> errorHandler.handle(error, "onPresenterCreated()")
                        }
                        else -> errorHandler.reportUnexpected(error, "onPresenterCreated()")
                    }
                }))
    }

    private fun applyReplanData(replanData: SessionReplanData) {
        // The index becomes 1-based for display, so index 0 shows as session 1 of totalSessions.
        // Missing weekday arrays become empty ones.
        val item = ReplanItem(
            humanSessionIndex = replanData.sessionIndex + 1,
            sessionCount = replanData.totalSessions,
            precedingDays = replanData.precedingSessionWeekDays ?: intArrayOf(),
            followingDays = replanData.followingSessionWeekDays ?: intArrayOf(),
            startDate = replanData.startDate
        )
        viewModel.setReplanItem(item)
        val replanState = WeekReplanner(replanData)
        viewModel.setDays(replanState.buildWeekDays())
        // Assigned last, so the handlers stay inert until the first day list has been pushed.
        this.replanState = replanState
    }

    fun onDaySelected(day: Int) {
        val replanState = this.replanState ?: return
        viewModel.setErrorVisible(false)
        // A tap toggles the selection. When a day is already selected, any tap clears it, so
        // selected 3 followed by a tap on 5 leaves nothing selected. When nothing is selected, the
        // tapped day becomes the selection.
        replanState.selectedDay = if (replanState.hasSelectedDay()) null else day
        viewModel.setDays(replanState.buildWeekDays())
        viewModel.setSaveButtonActivated(replanState.hasSelectedDay())
    }

    fun onDaysTouched() {
        val replanState = this.replanState ?: return
        // A touch with nothing selected shows the error, and the next day tap hides it again.
        if (!replanState.hasSelectedDay()) {
            viewModel.setErrorVisible(true);
        }
    }

    fun onSaveClicked() {
        val replanState = this.replanState ?: return navigateBack()
        // An unchanged selection closes the screen without a request, while a changed one asks for
        // confirmation first.
        if (replanState.hasSelectionChanged()) {
            showSaveConfirmation()
        } else {
            navigateBack()
        }
    }

    private fun showSaveConfirmation() {
        navigationManager3.show(CommonDialogScreen(DialogType.Confirmations.REPLAN_SESSION)) {
            // Only an explicit true result replans, so a false or null result does nothing.
            if (it == true) {
                replanSession()
            }
        }
    }

    fun replanSession() {
        if (replanDisposable != null) {
            return
        }
        val state = replanState ?: return
        val data = state.replanData ?: return
        // The steps run in order: server update, then a reset of the local program, then the
        // chroma with a 500 ms pause on main, then the close. doFinally clears the guard on
        // success, error or disposal. The disposable is kept only while it is still live, because
        // a synchronous finish has already run doFinally.
        addToDisposables(planUpdateInteractor.replanSession(
            programId = sessionArguments.programId,
            sessionIndex = data.sessionIndex,
            newDate = data.sessionDate
        ).flatMapCompletable {
            Completable.fromAction { localProgramInteractor.reset() }
        }.observeOn(schedulers.main).andThen(
            // Shows the replanned chroma, then waits before the screen closes
            Completable.defer {
                chromaController.openChroma(chromaRouter, Chroma.PROGRAM_SESSION_REPLANNED)
                Completable.timer(500, TimeUnit.MILLISECONDS, schedulers.main)
            }
        ).doFinally { replanDisposable = null }
            .subscribe({ navigateBack() },
                { error ->
                    when (error) {
                        is ApiException -> when (error.errorCode) {
                            ErrorInfoSource.RESOURCE_NOT_FOUND -> viewModel.showGenericError()
                            else -> errorHandler.handle(error, "replanSession()")
                        }
                        else -> errorHandler.reportUnexpected(error, "replanSession()")
                    }
                }).also { if (!it.isDisposed) replanDisposable = it })
    }

    fun navigateToCoaching() {
        coachingNavigationDelegate.popRootPage()
    }

    override fun getTitleResId(): Int = R.string.Coaching_Replan_Session_Title

    override fun isToolbarVisible(): Boolean = true

    override fun navigateBack() {
        // Every close path here ends in this exit through runOnce.
        runOnce { navigationManager3.exit() }
    }
}
