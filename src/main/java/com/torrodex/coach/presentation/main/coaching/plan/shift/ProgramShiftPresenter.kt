/*
 * Loads the program's plan, keeps only the sessions a shift may start from, and lets the user pick
 * a start date and start session before applying the shift. onPresenterCreated fetches the plan
 * and hands the suitable session indexes and plan frequency to the view model, or shows a
 * no-sessions or not-found state. Date and session choices are written into a lazily built
 * ProgramShiftController, which shift() later reads back through its args. The controller's
 * progress flag, set while a shift is running, makes repeated shift() calls return early. A
 * successful shift clears the local plan cache, shows a confirmation, waits briefly, then
 * navigates back.
 */
package com.torrodex.coach.presentation.main.coaching.plan.shift

import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages

import io.reactivex.Completable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.joda.time.LocalDate

class ProgramShiftPresenter @Inject constructor(
    private val arguments: ProgramShiftArguments,
    private val viewModel: ProgramShiftViewModel,
    private val planUpdateInteractor: ProgramPlanUpdateInteractor,
    private val chromaController: ChromaController,
    private val localProgramInteractor: LocalProgramInteractor,
    private val schedulers: SchedulersWrapper,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Built on first use and given the view model's plan-button switch as a callback, so the
     * controller can drive that button's enabled state.
     */
    private val controller: ProgramShiftController by lazy {
        ProgramShiftController(viewModel::showPlanButtonEnabled)
    }

    override val isToolbarVisible: Boolean = true
    override val title: Int = R.string.Settings_program_Shift_program_title

    init {
        errorHandler.init(viewModel, log)
    }

    public override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Replaces each suitable session with its sessionIndex, so the view only receives indexes,
        // paired with the plan for its frequency.
        planUpdateInteractor
            .getProgramPlan(arguments.programId)
            .map { plan ->
                plan to controller.findSuitableSessions(plan.sessions, plan.frequency)
            }
            .map { (plan, suitable) ->
                plan to suitable.map { it.sessionIndex }
            }
            .observeOn(schedulers.main)
            .subscribe(
                { (plan, suitableIndexes) ->
                    if (suitableIndexes.isEmpty()) {
                        // No session qualifies, so nothing is preselected and no range is sent to
                        // the view.
                        viewModel.showNoSessionsError()
                    } else {
                        // The list is non-empty here, so the first suitable index becomes the
                        // preselected start session.
                        controller.startSession = suitableIndexes.firstOrNull() ?: -1
                        viewModel.sessionRangeRetrieved(suitableIndexes, plan.frequency)
                    }
                },
                { error ->
                    if (error is DCException) {
                        // A missing program gets its own view state; other DCException errors go
                        // to the shared handler, and any other error type leaves the screen
                        // through back().
                        if (error.data == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                            viewModel.showNotFound()
                        } else {
                            errorHandler.handle(error, "initialize()")
                        }
                    } else {
                        back()
                    }
                }
            ).let { unsubscribeOnDestroy(it) }
    }

    override fun back() {
        safeExit {
            coachingNavigationDelegate.back()
        }
    }

    fun startDateChanged(date: LocalDate) {
        controller.startDate = date
        viewModel.startDateChanged(date)
    }

    fun startSessionChanged(sessionIndex: Int) {
        controller.startSession = sessionIndex
        viewModel.startSessionIndexChanged(sessionIndex)
    }

    fun shift() {
        // Returns early while a shift is in progress or when the controller has no args to give,
        // so a repeated tap starts no second request.
        val (date, session) = controller.args.takeIf { !controller.progress } ?: return

        planUpdateInteractor
            .shiftProgram(arguments.programId, session, date)
            .flatMapCompletable {
                // The shift's result value is dropped; only a successful shift clears the cached
                // plan.
                Completable.fromAction { localProgramInteractor.invalidatePlanCache() }
            }
            .observeOn(schedulers.main)
            .andThen(Completable.defer {
                // Deferred so the confirmation appears on the main thread and only after the cache
                // is cleared; the 500 ms timer keeps it on screen before leaving.
                chromaController.show(Chroma.PROGRAM_SHIFTED)
                Completable.timer(
                    500,
                    TimeUnit.MILLISECONDS,
                    schedulers.main
                )
            })
            .doOnSubscribe {
                // Set on subscribe and cleared in doFinally, which runs on completion, error or
                // disposal.
                controller.progress = true
            }
            .doFinally {
                controller.progress = false
            }
            .subscribe(
                {
                    coachingNavigationDelegate.back()
                },
                { error ->
                    errorHandler.handle(error, "applyProgramShift()")
                }
            ).let { unsubscribeOnDestroy(it) }
    }

    fun exit() {
        // Jumps back to the Program catalog page rather than stepping back one screen.
        coachingNavigationDelegate.backTo(CoachingCatalogPages.Program)
    }

    fun selectDate() {
        val today = LocalDate.now()
        // With startMonthDelta at 36, this is three years before today.
        val monthBefore = LocalDate.now().minusMonths(startMonthDelta)
        viewModel.showDatePicker(today, monthBefore)
    }

    companion object {

        /**
         * Counted in months.
         */
        private const val startMonthDelta = 36

    }

}
