/*
 * Drives the screen that moves one coaching session to another weekday. On creation it loads the
 * replan data for the bundle's program and session, fills the view and builds a DaysGenerator that
 * holds the day selection. Day taps, back presses and the save action all read that generator.
 * Until a load succeeds, day taps do nothing, back exits at once and save only disables the
 * button. A save sends the chosen session index and date, clears the local plan cache, shows a
 * Chroma and then leaves the screen.
 */
package com.torrodex.coach.presentation.main.coaching.plan.session

import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.entities.coaching.program.plan.SessionReplanData
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor
import com.torrodex.coach.domain.interactors.SessionReplanInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.terrakok.cicerone.Router

class PlanSessionPresenter @Inject constructor(
    private val viewModel: PlanSessionViewModel,
    private val planUpdateInteractor: ProgramPlanUpdateInteractor,
    private val chromaController: ChromaController,
    internal val localProgramInteractor: LocalProgramInteractor,
    private val schedulers: SchedulersWrapper,
    private val sessionReplanDataProvider: SessionReplanInteractor,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val isToolbarVisible: Boolean = true

    override val title: Int = R.string.Coaching_Replan_Session_Title

    /**
     * back() exits through this router, which comes from the coaching navigation delegate.
     */
    private val coachingFlowRouter: Router = coachingNavigationDelegate.coachingRouter

    /**
     * Chosen by the bundle key; it supplies the program and session ids for both the initial load
     * and the replan request.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor =
        coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)

    /**
     * Stays null until initializeView runs after a successful load, which is why every handler
     * guards on it.
     */
    private var daysGenerator: DaysGenerator? = null

    /**
     * Non-null only while a replan request is in flight, so further save taps are ignored until
     * doFinally clears it.
     */
    private var replanDisposable: Disposable? = null

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // The ids are resolved first, then the replan data is fetched on the io scheduler, and the
        // result is delivered on the main scheduler.
        coachingBundleInteractor.getProgramAndSessionId()
            .flatMap {
                sessionReplanDataProvider.getSessionReplanData(
                    it.programId,
                    it.sessionId
                )
            }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribe({
                initializeView(it)
            }, {
                // A RESOURCE_NOT_FOUND DCException shows the not-found state, other DCExceptions
                // go to the error handler, and any other throwable is reported as unexpected.
                if (it is DCException) {
                    if (it.data == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                        viewModel.showNotFound()
                    } else {
                        errorHandler.handle(it, "onPresenterCreated()")
                    }
                } else {
                    errorHandler.unexpected(it, "onPresenterCreated()")
                }
            })
            .unsubscribeOnDestroy()
    }

    override fun back() {
        safeExit {
            coachingFlowRouter.exit()
        }
    }

    /**
     * Leaves the coaching flow.
     */
    fun exitCoachingFlow() {
        coachingNavigationDelegate.exitCoachingFlow()
    }

    /**
     * Asks for confirmation only when the user has changed the day; with no generator yet it goes
     * straight back.
     */
    fun checkBack() {
        daysGenerator?.let {
            if (it.dayChanged()) {
                viewModel.showConfirmationDialog()
            } else {
                back()
            }
            return
        }
        back()
    }

    fun onForbiddenAction() {
        daysGenerator?.let {
            // The error hint appears only when no day is chosen; a later day tap hides it again.
            if (!it.selectedDaySet()) {
                viewModel.changeErrorVisibility(true)
            }
        }
    }

    fun onDayChanged(weekday: Int) {
        daysGenerator?.let {
            viewModel.changeErrorVisibility(false)
            // This toggles the selection. If no day is set, tapping weekday 3 selects 3; if any
            // day is already set, a tap clears it whichever weekday was tapped.
            it.selectedDay = if (it.selectedDaySet()) null else weekday
            viewModel.showDays(it.generateDays())
            // The save button is enabled only while a day is selected.
            viewModel.showPlanButtonEnabled(it.selectedDaySet())
        }
    }

    fun replanSession() {
        // A request is already running, so a second one is not started.
        if (replanDisposable != null) {
            return
        }
        daysGenerator?.let { generator ->
            generator.getReplanData()
                ?.let { data ->
                    coachingBundleInteractor.getProgramId()
                        .flatMap {
                            planUpdateInteractor.replanSession(
                                it,
                                data.sessionIndex,
                                data.sessionDate
                            )
                        }
                        .flatMapCompletable {
                            // Runs only after the server replan succeeds, so a failed request
                            // leaves the cached plan untouched.
                            Completable.fromAction {
                                localProgramInteractor.invalidatePlanCache()
                            }
                        }
                        .observeOn(schedulers.main)
                        .andThen(Completable.defer {
                            chromaController.show(Chroma.PROGRAM_SESSION_REPLANNED)
                            return@defer Completable.timer(
                                500,
                                TimeUnit.MILLISECONDS,
                                schedulers.main
                            )
                        })
                        .doFinally { replanDisposable = null }
                        .subscribe({
                            back()
                        }, {
                            // Save is given back, so the replan can be tried again.
                            viewModel.showPlanButtonEnabled(true)
                            if (it is DCException) {
                                if (it.data == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                                    viewModel.showNotFound()
                                } else {
                                    errorHandler.handle(it, "replanSession()")
                                }
                            } else {
                                errorHandler.unexpected(it, "replanSession()")
                            }
                        })
                        .unsubscribeOnDestroy()
                        .also { if (!it.isDisposed) replanDisposable = it }
                }
        } ?: viewModel.showPlanButtonEnabled(false) // nothing sent: no data or no day yet
    }

    private fun initializeView(data: SessionReplanData) {
        // The session number is shown 1-based, so sessionIndex 0 is shown as 1. Missing weekday
        // arrays become empty.
        viewModel.initialize(ReplanItem(
            data.sessionIndex + 1,
            data.totalSessions,
            data.precedingSessionWeekDays ?: intArrayOf(),
            data.followingSessionWeekDays ?: intArrayOf(),
            data.startDate
        ))

        // The generator is stored only after the initial days are shown, so the handlers start
        // working once the view is filled.
        val daysGenerator = DaysGenerator(data)
        viewModel.showDays(daysGenerator.generateDays())
        this.daysGenerator = daysGenerator
    }
}
