/*
 * Drives the screen for replanning one week of a coaching program. On creation it fetches the week
 * for the program id and week index in the arguments, wraps it in a WeekSchedule kept as the
 * current selection, and pushes a ReplanItem and the day cells to PlanWeekViewModel. Day taps
 * update the selection, the cells and the save button. Saving asks for confirmation in a dialog,
 * then chains the replan call, a local program reset and a chroma greeting the user by first name.
 * Success navigates back, and errors go to the error handler or to the view model's not-found
 * event.
 */
package com.torrodex.coach.articles.planning

import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.interactors.ProgramPlanUpdater
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.articles.interactors.ProgramWeekRepository
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.entities.coaching.program.plan.WeekReplanData
import com.torrodex.coach.articles.router.ChromaRouter
import io.reactivex.Completable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.geonaute.geonaute.R
import java.util.concurrent.TimeUnit

class PlanWeekPresenter(
    private val planWeekArguments: PlanWeekArguments,
    private val viewModel: PlanWeekViewModel,
    private val weekReplanInteractor: ProgramWeekRepository,
    private val planUpdateInteractor: ProgramPlanUpdater,
    private val userProfileEntry: UserProfileCache,
    private val chromaController: ChromaController,
    private val localProgramInteractor: ProgramRepository,
    private val schedulers: SchedulersWrapper,
    private val coachingNavigationDelegate: CatalogNavigator,
    private val chromaRouter: ChromaRouter,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private var toolbarVisible: Boolean = false
    /**
     * Null until loadPlan runs; until then onSaveClicked only navigates back, and the other
     * handlers skip any work on the schedule.
     */
    private var selection: WeekSchedule? = null

    /**
     * Non-null while a replan is in flight, so repeated confirmations start only one request; the
     * lambda attached before subscribing sets it back to null.
     */
    private var replanSubscription: io.reactivex.disposables.Disposable? = null

    override fun isDispatchEnabled(): Boolean = true

    override fun isToolbarVisible(): Boolean = toolbarVisible

    init {
        // The error handler is bound to the view model and logger at construction, before any load
        // or replan can report an error.
        errorHandler.initialize(viewModel, logger)
    }

    fun onSaveClicked() {
        val selected = this.selection
        if (selected == null) {
            navigateBack()
            return
        }

        // Ignore incomplete selections
        if (selected.hasChangedDays() && selected.isComplete) {
            askReplanConfirmation()
        } else {
            // Do nothing => navigate back
            navigateBack()
        }
    }

    fun onCancelClicked() {
        // Cancel pops the root page directly rather than going through navigateBack.
        coachingNavigationDelegate.popRootPage()
    }

    fun selectDay(dayIndex: Int) {
        // Passes a one-element array, so the schedule receives just this index as its selected
        // days.
        applySelectedDays(intArrayOf(dayIndex))
    }

    private fun applySelectedDays(weekDays: IntArray) {
        val selected = this.selection ?: return
        selected.setSelectedDays(weekDays)
        // Save tracks completeness only; whether any day changed is checked later, in
        // onSaveClicked.
        viewModel.setSaveEnabled(selected.isComplete)
        viewModel.setPlanDays(selected.buildDayPlan())
    }

    fun clearSelection() {
        // Save is disabled even when no schedule has loaded yet.
        viewModel.setSaveEnabled(false)
        val selected = this.selection
        if (selected != null) {
            // An empty array clears every selected day before the cells are rebuilt.
            selected.setSelectedDays(IntArray(0))
            viewModel.setPlanDays(selected.buildDayPlan())
        }
    }

    private fun askReplanConfirmation() {
        val flow = coachingNavigationDelegate.getFlowNavigator()
        // The callback gets the dialog result; only true starts replanWeek, and any other answer
        // does nothing.
        flow.showDialogForResult(CommonDialogScreen(DialogType.replanConfirmation.params)) {
            if (it) {
                replanWeek()
            }
        }
    }

    private fun loadPlan(data: WeekReplanData) {
        // The week index comes from the arguments and the rest from the fetched data, so header
        // and request use the same week.
        val item = ReplanItem(planWeekArguments.weekIndex, data.sessionIndexOffset, data.weekCapacity, data.widgetStartDate)
        viewModel.setReplanItem(item)

        val selected = WeekSchedule(data)
        viewModel.setPlanDays(selected.buildDayPlan())
        selection = selected
    }

    fun replanWeek() {
        if (replanSubscription != null) return

        val selected = this.selection ?: return
        // With no replan data there is nothing to send, so the method returns without subscribing.
        val replanData = selected.getReplanData() ?: return
        val (days, weekStartDate) = replanData

        // The chosen days are converted to an IntArray and sent with the program id and week index
        // from the arguments.
        val replanObs = planUpdateInteractor.replanWeek(planWeekArguments.programId, weekStartDate, planWeekArguments.weekIndex, days.toIntArray())
            .D {
                Completable.fromAction { localProgramInteractor.reset() }
            }

        // The user stream is observed on the main scheduler because the chroma is opened from this
        // callback.
        val currentUserObs = userProfileEntry.getCurrentUser()
            .observeOn(schedulers.main)
            .D { userProfile ->
                chromaController.openChromaWithContent(
                    chromaRouter,
                    Chroma.PROGRAM_WEEK_REPLANNED,
                    TextFormatterImpl.getStringHtml(R.string.Common_Alert_Dialog_Program_replan_title, userProfile.firstName),
                    TextFormatterImpl.getStringHtml(R.string.Common_Alert_Dialog_Program_replan_subtitle)
                )
                Completable.W(500, TimeUnit.MILLISECONDS, schedulers.main)
            }

        val completeObs = replanObs.d(currentUserObs)
            .t { replanSubscription = null }

        // Success navigates back. An ApiException with RESOURCE_NOT_FOUND raises the view model's
        // not-found event, other API errors go to handle, and anything else goes to
        // reportUnexpected.
        completeObs.S(
            { navigateBack() },
            { error ->
                if (error is ApiException) {
                    if (error.errorCode == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                        viewModel.notifyResourceNotFound()
                    } else {
                        errorHandler.handle(error, "replanWeek()")
                    }
                } else {
                    errorHandler.reportUnexpected(error, "replanWeek()")
                }
            }
        )
            .let { replanSubscription = addToDisposables(it) }
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()

        // Loads the week once, when the presenter is created; loadPlan runs on the main scheduler,
        // and a failure is reported as unexpected.
        weekReplanInteractor.getProgramWeek(planWeekArguments.programId, planWeekArguments.weekIndex)
            .b0(com.torrodex.coach.articles.j41.a.c())
            .observeOn(schedulers.main)
            .Z({ loadPlan(it) }, { error -> errorHandler.reportUnexpected(error, "onPresenterCreated()") })
            .let { addToDisposables(it) }
    }

    override fun navigateBack() {
        runOnce { coachingNavigationDelegate.navigateBack() }
    }
}
