/*
 * Drives the screen where a user schedules a coaching program. It loads the program and its three
 * notification flags, passes user edits to a PlanController, and saves the resulting plan. The
 * program is found through the coaching bundle's program id, fetched on the io scheduler and kept
 * in cachedProgram. Each notification flag is written to both the view model and the controller so
 * the two agree. While a save runs, planInProgress is set and each input method returns early. A
 * successful save refreshes notifications, shows a success chroma, waits 500 ms and then leaves
 * the coaching flow for the Home tab.
 */
package com.torrodex.coach.presentation.main.coaching.plan.program

import androidx.core.app.NotificationManagerCompat

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.analytics.AnalyticsEvent
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.coaching.CoachingBundleParameters
import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.CoachingNotificationInteractor
import com.torrodex.coach.domain.interactors.CoachingProgramInteractor
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.di.qualifier.coaching.ProgramWeekDayFrequency
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import org.joda.time.LocalDate

class PlanPresenter @Inject constructor(
    private val viewModel: PlanViewModel,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val coachingProgramProvider: CoachingProgramInteractor,
    @ProgramWeekDayFrequency private val frequency: PrimitiveWrapper<Int>,
    private val delayedActionInteractor: DelayedActionInteractor,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val localProgramInteractor: LocalProgramInteractor,
    private val congratsTextFetcher: UsernameTextFetcher,
    private val planInteractor: ProgramPlanInteractor,
    private val chromaController: ChromaController,
    private val notificationProcessor: CoachingNotificationInteractor,
    private val analytics: AnalyticsInteractor,
    private val schedulers: SchedulersWrapper,
    private val coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    coachingBundleProvider: CoachingBundleProvider,
    coachingBundleParameters: CoachingBundleParameters,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BasePresenter(
    errorHandler,
    navigationManager,
    stateManager,
) {
    companion object {
        /**
         * 36 months, so the earliest start date offered is three years back.
         */
        private const val minMonthDelta = 12 * 3
        /**
         * Computed once, when the companion is first initialized, so it stays fixed while the
         * process lives; dateClick passes it to the date picker.
         */
        private val minStartDate = LocalDate.now().minusMonths(minMonthDelta)
    }

    /**
     * Set only when fetchProgram succeeds. Reading an uninitialized lateinit throws, so
     * createPlanFrom checks isInitialized first and shows not-found until the program arrives.
     */
    private lateinit var cachedProgram: Program

    /**
     * Kotlin runs init blocks and property initializers in declaration order. The error handler
     * and the online delegate are therefore set up before planController below is built.
     */
    init {
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    /**
     * Built with the weekly session count. DataCallbacks push each plan field change to the view
     * model, StateCallbacks toggle the error state and the make-plan button, and createPlanFrom
     * receives the finished ProgramPlanConfig.
     */
    private val planController: PlanController = PlanController(
        frequency.value,
        PlanController.DataCallbacks(
            viewModel::onPlanDaysChanged,
            viewModel::onPlanStartingDateChanged,
            viewModel::onDayBeforeNotificationEnabled,
            viewModel::onDayNotificationEnabled,
            viewModel::onWeekNotificationEnabled,
        ),
        PlanController.StateCallbacks(
            viewModel::changeErrorVisibility,
            viewModel::showPlanButtonEnabled,
        ),
        ::createPlanFrom,
    )
    /**
     * Chosen by the bundle key; its programId feeds every program and notification lookup in this
     * presenter.
     */
    private val coachingBundleInteractor = coachingBundleProvider.getInteractorFor(coachingBundleParameters.key)
    private val coachingFlowRouter = coachingNavigationDelegate.coachingRouter
    private val tabRouter = navigationManager.getRouter(MainPages)
    /**
     * The router key joins the MainTabPages and Home-tab names with an underscore; congratsUser
     * uses this router to unwind the Home tab.
     */
    private val mainHomeRouter = navigationManager.getRouter("${MainTabPages}_${MainPages.Tab.Home}")

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The flag lookups start before the controller is initialized, and each result is applied
        // to the controller on the main scheduler when it arrives.
        checkNotificationSettings()
        planController.init(errorHandler)
        // Passes the frequency value to the view as the plan's capacity, for example 3 for a
        // three-sessions-a-week program.
        viewModel.onPlanCapacityChanged(frequency.value)
        fetchProgram()
        // Every day of the week is selected when the plan runs daily
        if (frequency.value == 7) {
            planController.toggleDays(PlanController.WEEK_INDEXES)
        }
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Rereads the setting on every attach, so returning from the system notification settings
        // shows the current state.
        checkNotifications()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.stop()
        planController.stop()
    }

    override fun back() {
        // Back leaves through the coaching flow router rather than the base behaviour.
        coachingFlowRouter.exit()
    }

    fun changeStartingDate(startingDate: LocalDate) {
        // Edits are dropped while a save runs, so the config cannot change under createPlanFrom.
        // Every input method below opens with the same guard.
        if (planController.planInProgress) return
        log.debug("start changed")
        planController.selectStart(startingDate)
    }

    fun changeDays(weekDay: Int) {
        if (planController.planInProgress) return
        log.debug("days")
        planController.toggleDay(weekDay)
    }

    fun notifyBeforeDay(checked: Boolean) {
        if (planController.planInProgress) return
        log.debug("day before")
        planController.dayBeforeNotification = checked
    }

    fun notifyDay(checked: Boolean) {
        if (planController.planInProgress) return
        log.debug("day")
        planController.sameDayNotification = checked
    }

    fun notifyWeek(checked: Boolean) {
        if (planController.planInProgress) return
        log.debug("week")
        planController.weekNotification = checked
    }

    fun openNotificationSettings() {
        if (planController.planInProgress) return
        globalRouter.navigateTo(GlobalRouterPages.SettingsSystemNotification)
    }

    fun makePlan() {
        if (planController.planInProgress) return
        // Guests are sent to the welcome screen, and only while online, as onlineActionDelegate
        // decides. Authorized users have the controller build the plan.
        if (!globalUserStateDelegate.currentState.isAuthorizedUser) {
            onlineActionDelegate.onlyWhenOnline { openWelcome() }
        } else {
            planController.makePlan()
        }
    }

    /**
     * Passes today and the fixed minStartDate to the picker.
     */
    fun dateClick() = viewModel.showDatePickerDialog(LocalDate.now(), minStartDate)

    fun exitCoachingFlow() {
        coachingNavigationDelegate.exitCoachingFlow()
    }

    private fun checkNotifications() {
        // Reads the app-wide system notification switch, not the per-program flags.
        viewModel.showNotificationsEnabled(notificationManagerCompat.areNotificationsEnabled())
    }

    private fun createPlanFrom(config: ProgramPlanConfig) {
        // Without a loaded program there is nothing to plan, so the not-found state is shown
        // instead.
        if (!::cachedProgram.isInitialized) {
            viewModel.showNotFound()
            return
        }
        // The AtomicReference lets cacheProgramInto fill in a missing program and lets the later
        // callbacks read the program the chain ended with.
        val programRef = AtomicReference(cachedProgram)
        cacheProgramInto(programRef)
            .andThen(planInteractor.start(programRef.get(), config))
            .doOnComplete {
                programRef.get().let { program ->
                    triggerPlanificationAnalytics { AnalyticsEventFactory.Program.planificationSaved(program.modelId, program.title, program.brand.sportId) }
                    notificationProcessor.refreshNotifications()
                }
            }
            .doOnSubscribe { planController.planInProgress = true }
            .doFinally { planController.planInProgress = false }
            .observeOn(schedulers.main)
            .subscribe({ congratsUser(programRef.get()) }, { errorHandler.handle(it, "makePlan()") })
            .also(::unsubscribeOnDestroy)
    }

    private fun checkNotificationSettings() {
        // Three independent lookups, one per flag. Each result sets both the view model switch and
        // the controller, so the saved config starts from the stored value.
        coachingBundleInteractor
            .programId
            .flatMap { notificationProcessor.isDayBeforeEnabled(it) }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.onDayBeforeNotificationEnabled(it)
                planController.dayBeforeNotification = it
            }, { errorHandler.handle(it, "checkNotifications") })
            .also(::unsubscribeOnDestroy)
        coachingBundleInteractor
            .programId
            .flatMap { notificationProcessor.isSessionDayEnabled(it) }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.onDayNotificationEnabled(it)
                planController.sameDayNotification = it
            }, { errorHandler.handle(it, "checkNotifications") })
            .also(::unsubscribeOnDestroy)
        coachingBundleInteractor
            .programId
            .flatMap { notificationProcessor.isScheduleEnabled(it) }
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.onWeekNotificationEnabled(it)
                planController.weekNotification = it
            }, { errorHandler.handle(it, "checkNotifications") })
            .also(::unsubscribeOnDestroy)
    }

    private fun congratsUser(program: Program) {
        // The plan cache is invalidated first so that later reads see the new plan.
        localProgramInteractor.invalidatePlanCache()
        congratsTextFetcher.fetch()
            .observeOn(schedulers.main)
            .flatMapCompletable {
                chromaController.show(Chroma.PROGRAM_PLAN_SUCCESS, it)
                // Waits 500 ms on the main scheduler so the success chroma is on screen before
                // navigation.
                Completable.timer(500, TimeUnit.MILLISECONDS, schedulers.main)
            }
            .subscribe({
                // Records a PROGRAM_PLANNED delayed action keyed by the program's modelId.
                delayedActionInteractor.addDelayedAction(DelayedActionType.PROGRAM_PLANNED, program.modelId)
                // Leaves the coaching flow, switches the main tab to Home, then unwinds the Home
                // tab's stack with backTo(null).
                coachingNavigationDelegate.exitCoachingFlow()
                tabRouter.replaceScreen(MainPages.Tab.Home)
                mainHomeRouter.backTo(null)
            }, { errorHandler.unexpected(it, "congratsUser()") })
            .also(::unsubscribeOnDestroy)
    }

    private fun fetchProgram() {
        getProgram()
            .observeOn(schedulers.main)
            .doOnSuccess {
                // doOnSuccess runs before the subscriber, so the started events fire before
                // cachedProgram is assigned.
                triggerPlanificationAnalytics { AnalyticsEventFactory.Program.planificationStarted(it.modelId, it.title, it.brand.sportId) }
            }
            .subscribe({ cachedProgram = it }, { errorHandler.unexpected(it, "onPresenterCreated()") })
            .also(::unsubscribeOnDestroy)
    }

    /**
     * Reads programId again on each call and loads the program on the io scheduler.
     */
    private fun getProgram(): Single<Program> = coachingBundleInteractor
        .programId
        .flatMap(coachingProgramProvider::getProgram)
        .subscribeOn(schedulers.io)

    // Loads the program into programRef when it is still empty
    private fun cacheProgramInto(programRef: AtomicReference<Program>): Completable =
        Completable.defer {
            // The defer puts this null check at subscription time. Without it, the check would run
            // when the chain is built.
            if (programRef.get() == null) getProgram()
                .doOnSuccess { programRef.set(it) }
                .ignoreElement()
            else Completable.complete()
        }

    private fun triggerPlanificationAnalytics(body: () -> List<AnalyticsEvent>) {
        // The event list is built only when this is called, and each event fires in list order; an
        // empty list fires nothing.
        body().forEach(analytics::triggerEvent)
    }
}
