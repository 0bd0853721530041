/*
 * Drives the screen for replanning one week of a coaching program. On creation it loads the week's
 * replan data for the bundle's program id, builds a DaysGenerator from it and pushes the day list
 * to PlanWeekViewModel. Day taps then update the generator's selection and the plan button state.
 * replanWeek sends the selection to the plan update interactor, clears the local plan cache, shows
 * a chroma message, waits briefly and navigates back.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week

import com.torrodex.coach.domain.coaching.CoachingBundleInteractor
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.coaching.program.plan.WeekReplanData
import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor
import com.torrodex.coach.domain.interactors.WeekReplanInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.di.qualifier.coaching.WeekIndex
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PlanWeekPresenter @Inject constructor(
        @WeekIndex
        private val weekIndex: PrimitiveWrapper<Int>,
        private val viewModel: PlanWeekViewModel,
        private val weekReplanProvider: WeekReplanInteractor,
        private val planUpdateInteractor: ProgramPlanUpdateInteractor,
        private val chromaTextFetcher: UsernameTextFetcher,
        private val chromaController: ChromaController,
        private val localProgramInteractor: LocalProgramInteractor,
        private val schedulers: SchedulersWrapper,
        private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
        coachingBundleProvider: CoachingBundleProvider,
        coachingBundleParameters: CoachingBundleParameters,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Resolved once at construction from the bundle key; both the initial load and replanWeek read
     * programId from it.
     */
    private val coachingBundleInteractor: CoachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)
    /**
     * Null until processWeekReplanData runs, so day actions before the load finishes are ignored
     * and checkBack goes straight back.
     */
    private var daysGenerator: DaysGenerator? = null
    /**
     * Non-null while a replan is in flight; replanWeek uses it to drop repeated calls, and
     * doFinally clears it.
     */
    private var replanDisposable: Disposable? = null

    override val isToolbarVisible = false
    override val hasImpactOnAppearance = true

    init {
        // Gives the error handler this screen's view model and the base logger.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // The data loads on the io thread and the result is handled on main, where the days are
        // also read.
        coachingBundleInteractor.programId
                .flatMap { programId ->
                    weekReplanProvider.getWeekReplanData(programId, weekIndex.value)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(schedulers.main)
                .subscribe(::processWeekReplanData, { errorHandler.unexpected(it, "onPresenterCreated()") })
                .unsubscribeOnDestroy()
    }

    override fun back() {
        safeExit(coachingNavigationDelegate::back)
    }

    fun checkBack() {
        // With no data loaded there is no selection to confirm, so the screen closes at once.
        val daysGenerator = daysGenerator ?: return back()
        // The dialog appears only when the days changed and the selection reached capacity; for
        // example, changed days below capacity still close without a dialog.
        if (daysGenerator.daysChanged() && daysGenerator.capacityReached()) {
            viewModel.showConfirmationDialog()
        } else {
            back()
        }
    }

    fun onDayChanged(day: Int) = onDaysChanged(intArrayOf(day))

    fun replanWeek() {
        replanDisposable?.let { return }

        // replanData yields the selected days and the start value; with no generator, nothing is
        // sent.
        val (days, start) = daysGenerator?.replanData ?: return
        replanDisposable = coachingBundleInteractor.programId.flatMap {
            planUpdateInteractor.replanWeek(it, start, weekIndex.value, days.toIntArray())
        }.flatMapCompletable {
            // Runs only after the server replan succeeds; a failed replan leaves the cache as it
            // is.
            Completable.fromAction { localProgramInteractor.invalidatePlanCache() }
        }.andThen(chromaTextFetcher.fetch()
                .observeOn(schedulers.main)
                .flatMapCompletable {
                    chromaController.show(Chroma.PROGRAM_WEEK_REPLANNED, it)
                    // The chroma is shown on main, then the chain waits
                    // PROGRAM_WEEK_REPLANNED_CHROMA_DELAY_MS (500 ms) before completing, so back()
                    // runs half a second after the message appears.
                    Completable.timer(PROGRAM_WEEK_REPLANNED_CHROMA_DELAY_MS, TimeUnit.MILLISECONDS, schedulers.main)
                })
        .doFinally {
            replanDisposable = null
        }.subscribe({
            back()
        }, {
            // A DCException carrying RESOURCE_NOT_FOUND shows the not-found state; any other
            // DCException goes to handle and any other error to unexpected. There is no navigation
            // on failure.
            if (it is DCException) {
                when (it.data) {
                    ErrorInfoSource.RESOURCE_NOT_FOUND -> viewModel.showNotFound()
                    else -> errorHandler.handle(it, "replanWeek()")
                }
            } else errorHandler.unexpected(it, "replanWeek()")
        }).unsubscribeOnDestroy()
    }

    fun onUpdateClicked() {
        // Disables the button and clears the selection, so days must be picked again before
        // planning; the list is regenerated with nothing selected.
        viewModel.showPlanButtonEnabled(false)
        daysGenerator?.apply {
            setSelectedDays(intArrayOf())
            viewModel.onPlanDaysChanged(generateDays())
        }
    }

    fun exitCoachingFlow() {
        coachingNavigationDelegate.exitCoachingFlow()
    }

    private fun processWeekReplanData(data: WeekReplanData) {
        // The header data is posted before the first day list.
        viewModel.initialize(ReplanItem(weekIndex.value, data.sessionIndexOffset, data.weekCapacity, data.widgetStartDate))
        daysGenerator = DaysGenerator(data)
                .also {
                    viewModel.onPlanDaysChanged(it.generateDays())
                }
    }

    private fun onDaysChanged(weekDays: IntArray) {
        daysGenerator?.let {
            it.setSelectedDays(weekDays)
            // The button is enabled only once the selection reaches the week capacity.
            viewModel.showPlanButtonEnabled(it.capacityReached())
            viewModel.onPlanDaysChanged(it.generateDays())
        }
    }

    companion object {
        private const val PROGRAM_WEEK_REPLANNED_CHROMA_DELAY_MS = 500L
    }
}
