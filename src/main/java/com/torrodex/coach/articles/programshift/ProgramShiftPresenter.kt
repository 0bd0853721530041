/*
 * Drives the program shift screen. On creation it loads the program plan and turns its pending
 * sessions into selectable indexes for the view model. Date and session picks go into a lazily
 * built ProgramShiftStore, which shift2 reads back. A successful shift resets the local
 * repository, shows the PROGRAM_SHIFTED chroma and leaves the screen.
 */
package com.torrodex.coach.articles.programshift

import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.ProgramPlanUpdater
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.programplan3.ProgramPlanApi
import com.torrodex.coach.articles.router.ChromaRouter
import io.reactivex.Completable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.geonaute.geonaute.R
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit

class ProgramShiftPresenter(
    private val arguments: ProgramShiftArguments,
    private val viewModel: ProgramShiftPresenter2,
    private val planUpdateInteractor: ProgramPlanUpdater,
    private val programPlanInteractor: ProgramPlanApi,
    private val chromaController: ChromaController,
    private val localProgramInteractor: ProgramRepository,
    private val schedulers: SchedulersWrapper,
    private val coachingNavigationDelegate: CatalogNavigator,
    private val chromaRouter: ChromaRouter,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val titleResId = R.string.Settings_Program_Shift_program_title

    override val isToolbarVisible = true

    /**
     * The store is built on first access and receives viewModel::showPlanButtonEnabled as its
     * callback. Every use of presenter goes through this one instance.
     */
    private val presenterLazy = lazy { ProgramShiftStore(viewModel::showPlanButtonEnabled) }
    private val presenter by presenterLazy

    init {
        // Binds the error handler to the view model and the base logger at construction, before
        // any stream here can report through it.
        errorHandler.initialize(viewModel, logger)
    }

    fun openCatalog() {
        coachingNavigationDelegate.navigateTo(CoachingCatalogPages.ProgramDetails(arguments.programId))
    }

    fun requestDateRange() {
        // The start is today and the end is startMonthDelta (36) months before today.
        viewModel.setDateRange(LocalDate.now(), LocalDate.now().minusMonths(startMonthDelta))
    }

    fun shift2() {
        // Acts only when the store yields a schedule and progress2 is false, so a repeat call
        // during a running shift does nothing. The schedule destructures into date and shift.
        presenter.shiftSchedule?.takeIf { !presenter.progress2 }?.let { (date, shift) ->
            planUpdateInteractor.shiftProgram2(arguments.programId, shift, date)
                    .flatMapCompletable {
                        // Runs on the upstream scheduler for each emitted value, before observeOn
                        // switches to main.
                        Completable.fromAction { localProgramInteractor.reset() }
                    }.observeOn(schedulers.main)
                    .d(Completable.defer {
                        // defer opens the chroma only when this Completable is subscribed, not
                        // while shift2 builds the chain. The 500 ms main-scheduler timer then
                        // completes it.
                        chromaController.openChroma(chromaRouter, Chroma.PROGRAM_SHIFTED)
                        Completable.timer(500, TimeUnit.MILLISECONDS, schedulers.main)
                    })
                    .doOnSubscribe {
                        // Raised on subscription and lowered in the block given to t, which is
                        // what the guard above checks.
                        presenter.progress2 = true
                    }
                    .t {
                        presenter.progress2 = false
                    }
                    .subscribe({
                        // Leaves through the delegate directly, bypassing leaveScreen. Errors are
                        // tagged "applyProgramShift()".
                        coachingNavigationDelegate.navigateBack()
                    }, { throwable -> errorHandler.handle(throwable, "applyProgramShift()") })
                    .subscribeOnDestroy()
        }
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()

        programPlanInteractor.getProgramPlan2(arguments.programId)
                .map { plan -> plan to presenter.pendingSessions(plan.sessions, plan.frequency) }
                .map { (plan, entries) -> plan to entries.map { it.sessionIndex } }
                .observeOn(schedulers.main)
                .subscribe({ (plan, sessions) ->
                    sessions.takeIf { it.isEmpty() }?.let { viewModel.requestPlan() } ?: apply {
                        // This branch runs only for a non-empty list, so pending indexes [3, 4, 5]
                        // set startSession to 3. An empty list asks the view model for a plan
                        // instead.
                        presenter.startSession = sessions.firstOrNull() ?: -1
                        viewModel.setSessionNumbers(sessions, plan.frequency)
                    }
                }, { throwable ->
                    if (throwable is ApiException) {
                        if (throwable.errorCode == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                            // A missing plan is not reported. The view model is asked for a shift
                            // instead, while other API errors go to the handler.
                            viewModel.requestShift()
                        } else {
                            errorHandler.handle(throwable, "initialize()")
                        }
                    } else {
                        // Any non-API failure leaves through the overridden navigateBack, which
                        // wraps leaveScreen.
                        navigateBack()
                    }
                })
                .subscribeOnDestroy()
    }

    fun onDateSelected(date: LocalDate) {
        presenter.startDate = date
        viewModel.setStartDate(date)
    }

    fun onPlanSelected(index: Int) {
        presenter.startSession = index
        viewModel.setSessionIndex(index)
    }

    override fun navigateBack() {
        leaveScreen {
            coachingNavigationDelegate.navigateBack()
        }
    }

    companion object {
        private const val startMonthDelta = 36
    }
}
