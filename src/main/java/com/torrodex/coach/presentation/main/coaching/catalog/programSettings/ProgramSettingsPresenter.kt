/*
 * Backs a program's schedule settings screen: it loads the saved schedule, lets the user toggle
 * training days and three notification flags, and on leaving either saves what changed or just
 * exits. initialize stores the loaded settings in currentSettings and seeds selectedDays and
 * notificationConfig; every later assignment to notificationConfig pushes the flags and the system
 * permission state to the view. navigateBack compares the saved days and config with the working
 * copies to choose between updateProgram and exit. stopProgram and updateProgram share
 * activeSubscription, so only one of them can be in flight; after success each shows a chroma and
 * waits 500 ms before navigating.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import android.os.Build
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dayPicker.DayCell
import com.torrodex.coach.articles.interactors.ProgramLookup
import com.torrodex.coach.articles.interactors.ProgramPlanUpdater
import com.torrodex.coach.articles.interactors.ProgramRepository
import com.torrodex.coach.articles.utils.toggle
import com.torrodex.coach.articles.notifications2.NotificationFactory
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.permissions.PermissionType
import com.torrodex.coach.articles.plan.PlanSettingsPresenter
import com.torrodex.coach.articles.program.ProgramPreview
import com.torrodex.coach.articles.program.ProgramSettingsWrapper
import com.torrodex.coach.articles.programplan.ProgramPlanNotificationsConfig
import com.torrodex.coach.articles.programplan3.ProgramEvents
import com.torrodex.coach.articles.programplan3.ProgramPlanApi
import com.torrodex.coach.articles.support.nextDayOfWeek
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.catalogroot.CatalogNavigator
import com.torrodex.coach.articles.errorreport.ApiException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.HomeFlowPages
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.geonaute.geonaute.R
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * coachingNavigationDelegate and tabRouterProvider are not kept as properties; only the property
 * initializers below read them, to pull out their routers.
 */
class ProgramSettingsPresenter(
    private val arguments: ProgramSettingsArguments,
    private val chromaController: ChromaController,
    private val viewModel: PlanSettingsPresenter,
    private val planUpdateInteractor: ProgramPlanUpdater,
    private val localProgramInteractor: ProgramRepository,
    private val programSettingsInteractor: ProgramLookup,
    private val programPlanInteractor: ProgramPlanApi,
    private val notificationFactory: NotificationFactory,
    private val permissionsInteractor: PermissionChecker,
    private val programPlanSyncInteractor: ProgramEvents,
    private val chromaRouter: ChromaRouter,
    private val schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CatalogNavigator,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private val programId get() = arguments.programId
    override val titleResId: Int = R.string.Coaching_Plan_Program_Settings_Program_title_short

    private val coachingRouter = coachingNavigationDelegate.catalogNavigator

    private val tabRouter = tabRouterProvider.tabFlowRouter

    private val mainPageRouter = navigationManager.navigatorFor(FollowUpPages)
    /**
     * Navigator keyed by the home flow page joined with the home tag; only the HOME exit target of
     * stopProgram uses it, to clear that stack.
     */
    private val programSettingsRouter =
        navigationManager.navigatorFor("${HomeFlowPages}_${FollowUpPages.TagPage.HomeTag}")

    private var selectedStartDate: LocalDate? = null
    /**
     * Working copy of the training days, sorted on load and changed by selectDay; navigateBack and
     * updateProgram compare it with currentSettings.trainingDays.
     */
    private var selectedDays: MutableList<Int> = mutableListOf()
    /**
     * Stays null until initialize succeeds; while null, day taps are ignored and navigateBack
     * exits without saving.
     */
    private var currentSettings: ProgramSettingsWrapper? = null

    /**
     * Non-null while a stop or update request runs; both methods return early if it is set, and
     * doFinally clears it on success, error or disposal.
     */
    private var activeSubscription: Disposable? = null

    private var isProgressVisible: Boolean = false

    override fun isToolbarVisible(): Boolean = isProgressVisible

    /**
     * Holds the default config until the loaded one replaces it; each assignment goes through
     * ProgramConfigObservable, so the view refreshes on every flag change.
     */
    private var notificationConfig: ProgramPlanNotificationsConfig
        by ProgramConfigObservable(ProgramPlanNotificationsConfig.createDefault())

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        initialize()
    }

    /**
     * Runs at construction, before onViewModelAttached triggers the load, so errors from the load
     * can already be shown.
     */
    init {
        errorHandler.initialize(viewModel, logger)
    }

    /**
     * Delegate for observable property of program plan notifications config
     */
    private inner class ProgramConfigObservable(
        initialValue: ProgramPlanNotificationsConfig
    ) : ObservableProperty<ProgramPlanNotificationsConfig>(initialValue) {
        /**
         * Re-reads the system notification setting on each change, so the view reflects the
         * current permission together with the new flags.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ProgramPlanNotificationsConfig,
            newValue: ProgramPlanNotificationsConfig
        ) {
            val isSystemAllowed = notificationFactory.areNotificationsEnabled()
            viewModel.setConfig(isSystemAllowed, newValue)
        }
    }

    /**
     * doOnSuccess stores currentSettings before the switch to the main thread, so it is set before
     * any UI field below. A not-found API error asks the view to refresh, other API errors go to
     * the error handler, and any other error calls navigateBack, which exits because
     * currentSettings is still null.
     */
    private fun initialize() {
        programSettingsInteractor
            .getProgramSchedule(programId)
            .doOnSuccess { currentSettings = it }
            .observeOn(schedulers.main)
            .subscribe(
                {
                    selectedDays = it.trainingDays.sorted().toMutableList()
                    selectedStartDate = it.startDate
                    notificationConfig = it.notificationsConfig
                    viewModel.setTitle(it.title)
                    viewModel.setPlanCapacity(it.frequency)
                    // Builds seven day cells in weekDayNumbers order, marking the ones in
                    // selectedDays as selected.
                    viewModel.setDays(weekDayNumbers.toDayItems(selectedDays))
                },
                {
                    when (it) {
                        is ApiException -> when (it.errorCode) {
                            ErrorInfoSource.RESOURCE_NOT_FOUND ->
                                viewModel.requestRefresh()
                            else -> errorHandler.handle(it, "initialize()")
                        }
                        else -> navigateBack()
                    }
                }
            )
            .subscribeOnDestroy()
    }

    /**
     * Does nothing until settings are loaded, since the saved day list is needed for the count
     * check.
     */
    private fun updateSelectedDays(selected: IntArray) {
        val oldNumberOfDays = currentSettings?.trainingDays ?: return
        toggle(selectedDays, selected, true)
        viewModel.setDays(weekDayNumbers.toDayItems(selectedDays))
        // Shows the error when the selected count differs from the saved count; for example, saved
        // days [1, 3, 5] and one day deselected gives 2 ≠ 3, so the error appears and navigateBack
        // will not save the days.
        viewModel.setErrorVisible(selectedDays.size != oldNumberOfDays.size)
    }

    fun askToAllowNotifications() {
        // Below Android 13 there is no runtime notification permission, and when a request is not
        // allowed either, the user is sent to the app notification settings page instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            !permissionsInteractor.isRequestAllowed(PermissionType.NOTIFICATION)
        ) {
            router.navigateTo(RouterPages.AppNotificationPage)
            return
        }
        permissionsInteractor.request(PermissionType.NOTIFICATION)
            .subscribe({
                // Only a grant updates the view; a denial leaves the shown state unchanged.
                if (it) {
                    viewModel.setConfig(
                        isSystemAllowed = true,
                        notificationConfig = notificationConfig
                    )
                }
            }) {
                errorHandler.reportUnexpected(it, "askToAllowNotifications")
            }
            .subscribeOnDestroy()
    }

    fun closeScreen() {
        tabRouter.pop()
    }

    fun selectDay(dayNumber: Int) = updateSelectedDays(intArrayOf(dayNumber))

    fun openCatalogPage() =
        coachingRouter.navigateTo(CoachingCatalogPages.ProgramDetails(arguments.programId))

    /**
     * Loads the program details first, so the confirmation dialog can show the title and
     * stopProgram gets the model and brand ids.
     */
    fun onStopButtonClicked() {
        programSettingsInteractor.getProgramDetails(programId)
            .observeOn(schedulers.main)
            .subscribe({
                showProgramChangePopup(it)
            }) {
                when (it) {
                    is ApiException -> when (it.errorCode) {
                        ErrorInfoSource.RESOURCE_NOT_FOUND -> viewModel.requestRefresh()
                        else -> errorHandler.handle(it, "onStopButtonClick()")
                    }
                    else -> navigateBack()
                }
            }
            .subscribeOnDestroy()
    }

    /**
     * The dialog result is true only on confirmation; any other result leaves the program running.
     */
    private fun showProgramChangePopup(programDetail: ProgramPreview) {
        coachingRouter.pushForResult(
            CommonDialogScreen(
                DialogType.ProgramChange(
                    programTitle = programDetail.title
                )
            )
        ) { newProgramResult: Boolean ->
            if (newProgramResult) {
                stopProgram(
                    programId = programDetail.modelId,
                    programTitle = programDetail.title,
                    brandId = programDetail.brand.id
                )
            }
        }
    }

    /**
     * Decides whether leaving needs a save. Example: saved [1, 3, 5] and selected [1, 3, 6] differ
     * with equal size, so updateProgram runs; selected [1, 3] has a different size, so the days
     * are dropped and the program is updated only if the notification config changed, otherwise
     * exit is called.
     */
    override fun navigateBack() {
        var isNotificationSettingsChanged = !checkSettingsUnchanged()
        val scheduleSettings = loadScheduleSettings()
        if (scheduleSettings == null) {
            exit()
            return
        }

        val (originalSchedule, selectedSchedule) = scheduleSettings

        when {
            // && binds tighter than ||, so this reads as days changed with the same count, or
            // notifications changed.
            originalSchedule != selectedSchedule &&
                originalSchedule.size == selectedSchedule.size ||
                (isNotificationSettingsChanged) -> {
                updateProgram()
            }
            else -> exit()
        }
    }

    private fun exit() {
        // Records an option on the sync interactor before popping the settings screen.
        programPlanSyncInteractor.setOption("Settings.exit()", true)
        leaveSettings()
    }

    private fun leaveSettings() {
        executeNavigation {
            coachingRouter.pop()
        }
    }

    fun stopProgram(programId: String, programTitle: String, brandId: Int) {
        if (activeSubscription != null) {
            return // request is in progress
        }
        // isManual is passed as false. observeOn(main) comes before andThen so the deferred chroma
        // opens on the main thread, and only after the stop call completes.
        activeSubscription = programPlanInteractor.stopProgram(
            modelId = programId,
            programTitle = programTitle,
            programBrandId = brandId,
            isManual = false
        )
            .observeOn(schedulers.main)
            .andThen(
                Completable.defer {
                    chromaController
                        .openChroma(chromaRouter, Chroma.PROGRAM_STOPPED)
                    // The 500 ms timer delays the exit navigation while the chroma is shown.
                    Completable.timer(500L, TimeUnit.MILLISECONDS, schedulers.main)
                }
            )
            .doFinally {
                activeSubscription = null
            }
            .subscribe(
                {
                    // PROGRAM_SETTINGS_MAIN pops the coaching stack to its root; HOME pops the
                    // tab, switches the main pager to the home tag and clears that tag's stack;
                    // SETTINGS pops the tab stack to its root; any other value stays on the
                    // screen.
                    when (arguments.onStopExit) {
                        ProgramSettingsArguments.ExitTarget.PROGRAM_SETTINGS_MAIN -> coachingRouter.popTo(null)

                        ProgramSettingsArguments.ExitTarget.HOME -> {
                            tabRouter.pop()
                            mainPageRouter.switchTo(FollowUpPages.TagPage.HomeTag)
                            programSettingsRouter.popTo(null)
                        }

                        ProgramSettingsArguments.ExitTarget.SETTINGS -> tabRouter.popTo(null)
                        else -> Unit
                    }
                },
                {
                    // Same error routing as initialize: not-found refreshes, other API errors are
                    // reported, and anything else falls back to navigateBack.
                    when (it) {
                        is ApiException -> when (it.errorCode) {
                            ErrorInfoSource.RESOURCE_NOT_FOUND ->
                                viewModel.requestRefresh()
                            else -> errorHandler.handle(it, "stopProgram()")
                        }
                        else -> navigateBack()
                    }
                }
            )
            .subscribeOnDestroy()
    }

    private fun updateProgram() {
        if (activeSubscription != null) {
            return // request is in progress
        }
        // Without loaded settings the tab router is popped directly, with no save and no exit
        // option recorded.
        val settings = loadScheduleSettings() ?: run {
            tabRouter.pop()
            return
        }
        // These use the same tests as navigateBack; .value below evaluates both at once, before
        // the chain is built.
        val resetDays = lazy {
            val (originalSchedule, selectedSchedule) = settings
            originalSchedule != selectedSchedule &&
                originalSchedule.size == selectedSchedule.size
        }
        val resetNotifications = lazy { !checkSettingsUnchanged() }

        // The chain runs the remote reset actions, then resets the local program on the
        // computation scheduler, then returns to main for the chroma, waits 500 ms and leaves.
        activeSubscription =
            buildResetActions(
                modelId = programId,
                resetDays = resetDays.value,
                resetNotifications = resetNotifications.value
            )
                .observeOn(schedulers.computation)
                .andThen(Completable.fromAction { localProgramInteractor.reset() })
                .observeOn(schedulers.main)
                .andThen(
                    Completable.defer {
                        chromaController
                            .openChromaWithContent(
                                router = chromaRouter,
                                type = Chroma.PROGRAM_UPDATED,
                                title = TextFormatterImpl.getStringHtml(
                                    R.string.Coaching_Plan_Program_Settings_Program_program_updated_title
                                ),
                                description = TextFormatterImpl.getStringHtml(
                                    R.string.Coaching_Plan_Program_Settings_Program_program_updated_desc
                                )
                            )
                        Completable.timer(500L, TimeUnit.MILLISECONDS, schedulers.main)
                    }
                )
                .doFinally {
                    activeSubscription = null
                }
                .subscribe(
                    { leaveSettings() },
                    {
                        // A not-found error here leaves the screen without reporting anything,
                        // because there is no program left to update.
                        when (it) {
                            is ApiException -> when (it.errorCode) {
                                ErrorInfoSource.RESOURCE_NOT_FOUND ->
                                    leaveSettings()
                                else -> errorHandler.handle(it, "resetDays()")
                            }
                            else -> navigateBack()
                        }
                    }
                )
                .subscribeOnDestroy()
    }

    /**
     * Returns the saved days paired with the live working list, or null when the settings or their
     * training days are missing.
     */
    private fun loadScheduleSettings(): Pair<List<Int>, List<Int>>? {
        val settings = currentSettings ?: return null
        val originalSchedule = settings.trainingDays ?: return null
        return originalSchedule to selectedDays
    }

    /**
     * Runs the day reset before the notification update; when neither flag is set the list is
     * empty and Completable.concat completes at once, so only the local reset and chroma follow.
     */
    private fun buildResetActions(
        modelId: String,
        resetDays: Boolean,
        resetNotifications: Boolean
    ): Completable {
        val actions = mutableListOf<Completable>()
        if (resetDays) {
            actions += buildResetDaysAction(modelId)
        }
        if (resetNotifications) {
            actions += buildResetNotificationsAction(modelId)
        }
        return Completable.concat(actions)
    }

    /**
     * Sends a sorted copy of the selection and drops the value the call emits, keeping only
     * completion or error.
     */
    private fun buildResetDaysAction(modelId: String) =
        planUpdateInteractor.resetDays(modelId, selectedDays.sorted())
            .ignoreElement()

    private fun buildResetNotificationsAction(modelId: String) =
        planUpdateInteractor.updateNotificationSettings(modelId, notificationConfig)

    /**
     * While settings are not loaded the right side is null, so this returns false and the config
     * counts as changed.
     */
    private fun checkSettingsUnchanged() =
        notificationConfig == currentSettings?.notificationsConfig

    /**
     * Sets isNotificationsDayBeforeEnabled; the assignment goes through the delegate and refreshes
     * the view.
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        notificationConfig = notificationConfig.copy(isNotificationsDayBeforeEnabled = enabled)
    }

    /**
     * Sets isNotificationsSessionDayEnabled, not a day selection.
     */
    fun setDaysEnabled(enabled: Boolean) {
        notificationConfig = notificationConfig.copy(isNotificationsSessionDayEnabled = enabled)
    }

    /**
     * Sets isScheduleNotificationsEnabled from the given value.
     */
    fun setSilentMode(enabled: Boolean) {
        notificationConfig = notificationConfig.copy(isScheduleNotificationsEnabled = enabled)
    }

    companion object {
        /**
         * Computed once, when the companion is first used, from the date on that day; the order of
         * the day cells stays fixed after that even if the presenter lives across midnight.
         */
        private val startOfWeek = LocalDate.now().nextDayOfWeek(DateTimeConstants.MONDAY)
        /**
         * Joda day-of-week numbers for seven days in a row from startOfWeek; if that date is a
         * Monday this is [1, 2, 3, 4, 5, 6, 7].
         */
        private val weekDayNumbers = IntArray(7) { startOfWeek.plusDays(it).dayOfWeek }

        /**
         * Every cell is available; a cell is selected only when its day number is in selectedDays,
         * so the list order does not matter.
         */
        private fun IntArray.toDayItems(selectedDays: List<Int>): List<DayCell> {
            return ArrayList<DayCell>(size).apply {
                for (dayNumber in this@toDayItems) {
                    add(
                        DayCell.CurrentWeekDay(
                            dayNumber = dayNumber,
                            isAvailable = true,
                            isSelected = dayNumber in selectedDays
                        )
                    )
                }
            }
        }
    }
}
