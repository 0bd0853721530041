/*
 * Drives a screen where the user schedules a coaching program by choosing training days, a start
 * date and notification options, then saves the plan. The init block builds a PlanController whose
 * change and state callbacks update the view model and whose action callback leads to
 * createPlanFromConfig. Each public input handler forwards to that controller unless a save is in
 * progress. On creation the program is loaded in the background into cachedProgram, which the save
 * path needs; a successful save records analytics, refreshes notifications, shows a success
 * overlay and returns to the follow-up home tag.
 */
package com.torrodex.coach.articles.programplan2

import com.torrodex.coach.presentation.main.coaching.plan.program.PlanController

import android.os.Build
import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.analytics4.AnalyticsEvent
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.interactors.CoachingProgramSource
import com.torrodex.coach.articles.interactors.NotificationProcessor
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.articles.notifications2.NotificationFactory
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.permissions.PermissionType
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.domain.entities.coaching.program.ProgramPlanConfig
import com.torrodex.coach.articles.programplan3.ProgramPlanApi
import io.reactivex.Completable
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.Pages2
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.geonaute.geonaute.R
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * The last three constructor parameters are not kept as properties; they go to BasePresenter, and
 * the init block also uses errorHandler and navigationManager.
 */
class ProgramPlanPresenter(
    private val programPlanArguments: ProgramPlanArguments,
    private val viewModel: ProgramPlanPresenter2,
    private val notificationFactory: NotificationFactory,
    private val coachingProgramInteractor: CoachingProgramSource,
    private val delayedActionInteractor: ActionDispatcher,
    private val globalUserStateDelegate: GlobalUserStateDelegate,
    private val onlineActionDelegate: DelayedRetryController,
    private val localProgramInteractor: ProgramRepository,
    private val userProfileEntry: UserProfileCache,
    private val planInteractor: ProgramPlanApi,
    private val chromaController: ChromaController,
    private val notificationProcessor: NotificationProcessor,
    private val permissionsInteractor: PermissionChecker,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    private val coachingNavigationDelegate: CatalogNavigator,
    private val chromaRouter: ChromaRouter,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Holds the plan being edited and the in-progress flag that every input handler checks through
     * isPlanInProgress before changing anything.
     */
    private val planStateMachine: PlanController
    /**
     * Taken from the flow navigator in init and used only by navigateBack to exit the flow.
     */
    private val lifecycleHandle: TaggedNavigator
    /**
     * After a successful save, congratsUser uses this to go back to FollowUpPages.TagPage.HomeTag.
     */
    private val planPage: TaggedNavigator
    /**
     * Keyed by the combined Pages2 and HomeTag string; congratsUser sends a null result through it
     * after a save.
     */
    private val planSubPage: TaggedNavigator

    /**
     * Stays null until fetchProgram succeeds, and stays null if that load fails; while null, a
     * save request only asks the view model to refresh.
     */
    private var cachedProgram: Program? = null

    init {
        // The error handler is bound to the view model and logger first, so that later setup and
        // callbacks can report errors through it.
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)

        // Changes to the days, the starting date and the notification settings inside the
        // controller are pushed straight to the view model.
        val planChanges = PlanController.PlanChangeCallbacks(
            viewModel::onPlanDaysChanged,
            viewModel::onPlanStartingDateChanged,
            viewModel::showNotificationSettings
        )
        val planStates = PlanController.PlanStateCallbacks(
            viewModel::changeErrorVisibility,
            viewModel::showPlanButtonEnabled
        )
        // This is the only route into createPlanFromConfig; the controller calls it with the
        // finished config.
        val planActions: (ProgramPlanConfig) -> Unit = { plan -> createPlanFromConfig(plan) }

        // The weekly frequency from the arguments configures the controller; onPresenterCreated
        // reads the same value again.
        planStateMachine = PlanController(programPlanArguments.frequency, planChanges, planStates, planActions)
        lifecycleHandle = coachingNavigationDelegate.getFlowNavigator()

        planPage = navigationManager.navigatorFor(FollowUpPages)
        planSubPage = navigationManager.navigatorFor(
            "${Pages2}_${FollowUpPages.TagPage.HomeTag}"
        )
    }

    /**
     * Completable.defer waits until subscription to check the reference, so the check sees its
     * current content; an empty reference triggers loadProgram, with a lambda that stores the
     * loaded program into programRef.
     */
    private fun deferProgram(programRef: AtomicReference<Program>) = Completable.defer {
        if (programRef.get() == null) {
            return@defer loadProgram().x { programRef.set(it) }
                .J()
        }

        // The reference already holds a program, so nothing is loaded.
        return@defer Completable.complete()
    }

    private fun congratsUser(program: Program) {
        // Runs immediately, before the user lookup below is subscribed.
        localProgramInteractor.reset()
        addToDisposables(userProfileEntry.currentUser
            .observeOn(schedulers.main)
            .D {
                // The current user's first name fills the success overlay title.
                chromaController.openChromaWithContent(
                    chromaRouter,
                    Chroma.PROGRAM_PLAN_SUCCESS,
                    TextFormatterImpl.getString(R.string.Common_Alert_Dialog_Program_plan_title, it.firstName),
                    TextFormatterImpl.getString(R.string.Common_Alert_Dialog_Program_plan_subtitle)
                )

                return@D Completable.W(500, TimeUnit.MILLISECONDS, schedulers.main)
            }
            .S({
                // Once the overlay step finishes, a PROGRAM_PLANNED action is posted with the
                // program's modelId, then the root page is popped, the follow-up navigator returns
                // to HomeTag and a null result is sent to the sub-page.
                delayedActionInteractor.postAction(
                    DelayedActionType.PROGRAM_PLANNED,
                    program.modelId
                )

                coachingNavigationDelegate.popRootPage()
                planPage.backTo(FollowUpPages.TagPage.HomeTag)
                planSubPage.sendResult(null)
            }) {
                errorHandler.reportUnexpected(it, "congratsUser()")
            })
    }

    private fun createPlanFromConfig(config: ProgramPlanConfig) {
        // When cachedProgram is null, the elvis branch asks the view model to refresh and returns
        // from the whole method, so no save starts.
        val programRef = cachedProgram?.let {
            AtomicReference(it)
        } ?: let{
            viewModel.requestRefresh()
            return
        }

        // The chain runs deferProgram, then startProgram2 with the program and config, then
        // analytics and a notification refresh; setPlanInProgress(true) and (false) set the flag
        // that blocks the input handlers during the save. Success goes to congratsUser on the main
        // scheduler; errors go to errorHandler.handle.
        addToDisposables(deferProgram(programRef)
            .d(planInteractor.startProgram2(programRef.get(), config))
            .u {
                val program = programRef.get()

                trackPlanEvents {
                    AnalyticsEvents.ProgramEvents.planificationSaved(
                        program.modelId,
                        program.title,
                        program.sportId
                    )
                }

                // Notifications are refreshed once the plan has been saved.
                notificationProcessor.refreshNotifications()
            }
            .z { planStateMachine.setPlanInProgress(true) }
            .t { planStateMachine.setPlanInProgress(false) }
            .observeOn(schedulers.main)
            .S(
                { congratsUser(programRef.get()) },
                { errorHandler.handle(it, "makePlan()") }
            ))
    }

    /**
     * Called from onPresenterCreated; it records a planificationStarted event for the loaded
     * program and caches it. On failure the error is reported and cachedProgram is left unchanged.
     */
    private fun fetchProgram() {
        addToDisposables(loadProgram()
            .observeOn(schedulers.main)
            .x { program ->
                trackPlanEvents {
                    AnalyticsEvents.ProgramEvents.planificationStarted(
                        program.modelId,
                        program.title,
                        program.sportId
                    )
                }
            }
            .Z(
                { cachedProgram = it },
                { errorHandler.reportUnexpected(it, "onPresenterCreated()") }
            ))
    }

    /**
     * Both fetchProgram and deferProgram share this lookup, which subscribes on the io scheduler.
     */
    private fun loadProgram() =
        coachingProgramInteractor.getProgram2(programPlanArguments.programId)
            .subscribeOn(schedulers.io)

    private fun trackPlanEvents(eventsCreator: () -> List<AnalyticsEvent>) {
        // The creator is called once and each event is passed to onProfileUpdated in list order;
        // an empty list sends nothing.
        eventsCreator().forEach(analyticsInteractor::onProfileUpdated)
    }

    private fun updateNotificationState() {
        // Called on every view model attach, so the controller always gets the current system
        // setting, for example after the user returns from the settings page.
        planStateMachine.setNotificationsAllowed(notificationFactory.areNotificationsEnabled())
    }

    fun changeDays(day: Int) {
        // Input is ignored while a save is in progress; otherwise the day value goes to toggleDay
        // unchanged.
        if (planStateMachine.isPlanInProgress())
            return

        logger.debug("days")
        planStateMachine.toggleDay(day)
    }

    fun changeStartingDate(startingDate: LocalDate) {
        if (planStateMachine.isPlanInProgress())
            return

        logger.debug("start changed")
        planStateMachine.selectStartDate(startingDate)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // The controller receives the error handler before the capacity is set and the program is
        // fetched.
        planStateMachine.init2(errorHandler)
        viewModel.setCapacity(programPlanArguments.frequency)
        fetchProgram()

        // A frequency of 7 leaves no choice, so all days are selected at once; a frequency of 3,
        // for example, leaves the days for the user to toggle.
        if (programPlanArguments.frequency == 7)
            planStateMachine.toggleDays(PlanController.DAYS_ALL)
    }

    override fun onViewModelAttached2() {
        super.onViewModelAttached2()
        // Runs after the base attach logic.
        updateNotificationState()
    }

    fun resetStartingDate() {
        // Today and minStartDate are the two bounds given to the date picker range.
        viewModel.setDateRange(LocalDate.now(), minStartDate)
    }

    fun openCoachingSettings() {
        // Leaves the flow by popping the root page.
        coachingNavigationDelegate.popRootPage()
    }

    fun onPlanButtonClicked() {
        if (planStateMachine.isPlanInProgress())
            return

        // An unauthenticated user is sent, through the online-only wrapper, to the authentication
        // welcome page, and the plan is not confirmed.
        if (!globalUserStateDelegate.getUserState().isAuthenticated()) {
            onlineActionDelegate.onlyWhenOnline2 { navigateToAuthenticationWelcome() }
            return
        }

        // For authenticated users the controller confirms the plan, which can lead to the action
        // callback set up in init.
        planStateMachine.confirmPlan()
    }

    fun changeDayBefore(enabled: Boolean) {
        if (planStateMachine.isPlanInProgress())
            return

        logger.debug("day before")
        // This switch sets the controller's plan notifications flag.
        planStateMachine.setPlanNotifications(enabled)
    }

    fun changeDay(enabled: Boolean) {
        if (planStateMachine.isPlanInProgress())
            return

        logger.debug("day")
        // This switch sets the controller's notification sound flag.
        planStateMachine.setNotificationSound(enabled)
    }

    fun changeWeek(enabled: Boolean) {
        if (planStateMachine.isPlanInProgress())
            return

        logger.debug("week")
        // This switch sets the controller's notification reminder flag.
        planStateMachine.setNotificationReminder(enabled)
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        // The online-action delegate and the controller subscriptions are released after the base
        // teardown.
        onlineActionDelegate.dispose()
        planStateMachine.clearSubscriptions()
    }

    override fun navigateBack() {
        // Back exits the whole coaching flow through the flow navigator.
        lifecycleHandle.exit()
    }

    fun askToAllowNotifications() {
        if (planStateMachine.isPlanInProgress())
            return

        // request the notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && permissionsInteractor.isRequestAllowed(PermissionType.NOTIFICATION)
        ) {
            // The result of the request goes to setNotificationsAllowed, the same setter that
            // updateNotificationState uses.
            addToDisposables(permissionsInteractor.request2(PermissionType.NOTIFICATION)
                .Z(
                    planStateMachine::setNotificationsAllowed,
                    { errorHandler.reportUnexpected(it, "askToAllowNotifications") }
                ))

        // otherwise open the app notification settings screen
        } else {
            // Before Android 13, or when a request is not allowed, the user is taken to the app
            // notification page.
            navigator.navigateTo(RouterPages.AppNotificationPage)
        }
    }

    companion object {

        /**
         * Computed once, when the companion object is initialised, from the date at that moment.
         */
        private val minStartDate = LocalDate.now().R(36)
    }
}
