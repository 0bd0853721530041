/*
 * Presenter for a coaching program's settings screen, which loads the saved settings once the view
 * model is attached and records the user's edits to training days and to three notification
 * toggles. On back it compares the edits with the loaded settings: with no change it triggers plan
 * synchronization and leaves, otherwise it sends the changes, clears the local plan cache, shows a
 * confirmation overlay and then leaves. Stopping the program follows a similar chain and then
 * picks a navigation target from the screen arguments. The nullable field terminalWorkDisposable
 * lets only one stop or update chain run at a time.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings

import com.torrodex.coach.domain.error.strategy.DCException
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.entities.coaching.program.ProgramSettingsWrapper
import com.torrodex.coach.domain.extensions.getNextWeekDay
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.CoachingNotificationInteractor
import com.torrodex.coach.domain.interactors.LocalProgramInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor
import com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor
import com.torrodex.coach.domain.interactors.ProgramSettingsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.view.plan.DayItem
import com.torrodex.coach.presentation.common.view.plan.NoDateDayItem
import com.torrodex.coach.presentation.main.coaching.changeItems
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.MainPages
import com.torrodex.coach.presentation.model.pages.MainTabPages
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import ru.terrakok.cicerone.Router
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProgramSettingsMainPresenter @Inject constructor(
    private val arguments: ProgramSettingsArguments,
    private val chromaController: ChromaController,
    private val viewModel: ProgramSettingsMainViewModel,
    private val planUpdateInteractor: ProgramPlanUpdateInteractor,
    private val notificationProcessor: CoachingNotificationInteractor,
    private val congratsTextFetcher: UsernameTextFetcher,
    private val localProgramInteractor: LocalProgramInteractor,
    private val programSettingsInteractor: ProgramSettingsInteractor,
    private val programPlanInteractor: ProgramPlanInteractor,
    schedulers: SchedulersWrapper,
    coachingNavigationDelegate: CoachingCatalogNavigationDelegate,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Baseline for change detection. It stays null until getSettings succeeds, and while it is
     * null checkDays returns null and day edits are ignored.
     */
    private var initialProgramSettings: ProgramSettingsWrapper? = null

    override val isToolbarVisible: Boolean get() = false
    override val title: Int get() = R.string.Coaching_Plan_Program_Settings_Program_title_short

    /**
     * Sorted copy of the loaded training days, edited in place as the user taps days.
     */
    private var selectedDays: MutableList<Int> = mutableListOf()
    /**
     * The three toggles stay null until the user touches them, and null means the loaded value is
     * still in effect.
     */
    private var notificationsDayBeforeEnabled: Boolean? = null
    private var notificationsSessionDayEnabled: Boolean? = null
    private var scheduleNotificationsEnabled: Boolean? = null
    /**
     * Non-null while a stop or update chain is running. doFinally resets it, and stopProgram and
     * updateProgramPlan both return early while it is set, so repeated taps start nothing new.
     */
    private var terminalWorkDisposable: Disposable? = null
    private val schedulers: SchedulersWrapper

    private val programId: String
        get() = arguments.programId
    private var startDate: LocalDate? = null

    init {
        this.schedulers = schedulers
        // Errors passed to errorHandler are shown through this screen's view model.
        errorHandler.init(viewModel, log)
    }

    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    private val coachingFlowRouter: Router = coachingNavigationDelegate.coachingRouter

    private val tabRouter: Router = navigationManager.getRouter(MainPages)

    /**
     * The key for the Home tab's router is the tab pages name and the Home tab name joined by an
     * underscore.
     */
    private val mainHomeRouter: Router =
        navigationManager.getRouter(MainTabPages.toString() + "_" + MainPages.Tab.Home.toString())

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        initialize()
    }

    override fun back() {
        // checkNotifications returns true when nothing changed, hence the negation.
        val notificationsChanged = !checkNotifications()

        // If settings never loaded, checkDays is null and the screen exits without saving. For
        // example, loaded [1,3,5] and selected [1,3,6] goes to updateProgramPlan, while selected
        // [1,3] exits unless a toggle changed.
        checkDays()?.let { (initial, selected) ->
            // Days count as changed only while the number of selected days matches the plan
            val daysChanged = initial != selected && initial.size == selected.size

            if (!daysChanged && !notificationsChanged) {
                performExit()
            } else {
                updateProgramPlan()
            }
        } ?: performExit()
    }

    /**
     * Each toggle handler stores the choice for the later comparison and mirrors it in the view
     * model.
     */
    fun notifyWeek(checked: Boolean) {
        scheduleNotificationsEnabled = checked
        viewModel.onWeekNotificationEnabled(checked)
    }

    fun notifyBeforeDay(checked: Boolean) {
        notificationsDayBeforeEnabled = checked
        viewModel.onDayBeforeNotificationEnabled(checked)
    }

    fun notifyDay(checked: Boolean) {
        notificationsSessionDayEnabled = checked
        viewModel.onDayNotificationEnabled(checked)
    }

    /**
     * The stop dialog needs the program's model id, title and sport id, so a preview is fetched
     * first. A not-found error shows the not-found state, other domain errors go to the error
     * handler, and any other failure falls back to back().
     */
    fun onStopButtonClicked() {
        programSettingsInteractor.getProgramPreview(programId)
            .observeOn(schedulers.main)
            .subscribe({ program ->
                viewModel.openProgramStopDialog(program.modelId, program.title, program.brand.sportId)
            }, { throwable ->
                when (throwable) {
                    is DCException -> if (throwable.data == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                        viewModel.showNotFound()
                    } else {
                        errorHandler.handle(throwable, "onStopButtonClick()")
                    }
                    else -> back()
                }
            }).let { unsubscribeOnDestroy(it) }
    }

    fun onDayChanged(weekDay: Int) {
        // A single tapped day goes through the same path as a batch of days.
        onDaysChanged(intArrayOf(weekDay))
    }

    fun onShiftButtonClicked() {
        coachingFlowRouter.navigateTo(CoachingCatalogPages.ProgramReplanShift(arguments.programId))
    }

    fun stopProgram(programId: String, programTitle: String, sportId: Int) {
        if (terminalWorkDisposable != null) return

        // Completable.defer delays the overlay until stop has completed. The 500 ms timer on the
        // main scheduler keeps the overlay visible before navigation starts.
        terminalWorkDisposable =
            programPlanInteractor.stop(programId, programTitle, sportId, false)
                .observeOn(schedulers.main)
                .andThen(Completable.defer {
                    chromaController.show(Chroma.PROGRAM_STOPPED)
                    Completable.timer(500L, TimeUnit.MILLISECONDS, schedulers.main)
                })
                .doFinally { terminalWorkDisposable = null }
                .subscribe({
                    // PROGRAM_SETTINGS_MAIN returns the coaching flow to its root, and SETTINGS
                    // returns the tab host to its root. HOME closes the tab host, switches the
                    // main tab to Home and clears Home's stack. Any other value leaves navigation
                    // unchanged.
                    when (arguments.onStopExit) {
                        ProgramSettingsArguments.ExitArguments.PROGRAM_SETTINGS_MAIN -> coachingFlowRouter.backTo(null)
                        ProgramSettingsArguments.ExitArguments.SETTINGS -> tabHostRouter.backTo(null)
                        ProgramSettingsArguments.ExitArguments.HOME -> {
                            tabHostRouter.exit()
                            tabRouter.replaceScreen(MainPages.Tab.Home)
                            mainHomeRouter.backTo(null)
                        }
                        else -> {
                        }
                    }
                }, { throwable ->
                    when (throwable) {
                        is DCException -> if (throwable.data == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                            viewModel.showNotFound()
                        } else {
                            errorHandler.handle(throwable, "stopProgram()")
                        }
                        else -> back()
                    }
                }).let { unsubscribeOnDestroy(it) }
    }

    fun exitCoachingFlow() {
        tabHostRouter.exit()
    }

    private fun initialize() {
        // The settings are stored in doOnSuccess, before the hop to the main scheduler, so the
        // baseline exists before any UI update uses it.
        programSettingsInteractor.getSettings(programId).doOnSuccess {
            initialProgramSettings = it
        }.observeOn(schedulers.main)
            .subscribe({
                viewModel.run {
                    // Days are sorted here, so selectedDays starts in ascending order whatever
                    // order the server returns.
                    selectedDays = it.trainingDays.sorted().toMutableList()
                    startDate = it.startDate

                    showTitle(it.title)
                    onWeekNotificationEnabled(it.isScheduleNotificationsEnabled)
                    onDayBeforeNotificationEnabled(it.isNotificationsDayBeforeEnabled)
                    onDayNotificationEnabled(it.isNotificationsSessionDayEnabled)
                    onPlanCapacityChanged(it.frequency)
                    onPlanDaysChanged(selectedDays.asWeekDays())
                }
            }, { throwable ->
                when (throwable) {
                    is DCException -> if (throwable.data == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                        viewModel.showNotFound()
                    } else {
                        errorHandler.handle(throwable, "initialize()")
                    }
                    else -> back()
                }
            }).let { unsubscribeOnDestroy(it) }
    }

    private fun onDaysChanged(weekDays: IntArray) {
        // Edits are ignored until the loaded settings include training days.
        initialProgramSettings?.let { original ->
            if (original.trainingDays != null) {
                selectedDays.changeItems(weekDays, true)

                viewModel.run {
                    onPlanDaysChanged(selectedDays.asWeekDays())
                    // The error shows whenever the selected count differs from the loaded count,
                    // and back() does not save days in that state.
                    changeErrorVisibility(selectedDays.size != original.trainingDays.size)
                }
            }
        }
    }

    /**
     * Plan synchronization is triggered only on the unchanged path. The update path clears the
     * plan cache instead.
     */
    private fun performExit() {
        programPlanInteractor.triggerPlanSynchronization("Settings.exit()")
        exit()
    }

    private fun exit() {
        safeExit {
            coachingFlowRouter.exit()
        }
    }

    /**
     * The change tests match those in back(), so only the parts that changed are sent.
     */
    private fun updateProgramPlan() {
        if (terminalWorkDisposable != null) return

        checkDays()?.let { (original, actual) ->
            val needToResetNotifications = !checkNotifications()
            val needToResetDays = actual != original && original.size == actual.size

            // The chain sends the changes, switches to the computation scheduler to clear the plan
            // cache, fetches the overlay texts, returns to main to show the overlay for 500 ms,
            // and then exits.
            terminalWorkDisposable = generateActions(programId, needToResetDays, needToResetNotifications)
                .observeOn(schedulers.computation)
                .andThen(Completable.fromAction {
                    localProgramInteractor.invalidatePlanCache()
                })
                .andThen(congratsTextFetcher.fetch())
                .observeOn(schedulers.main)
                .flatMapCompletable { texts ->
                    chromaController.show(Chroma.PROGRAM_UPDATED, texts)
                    Completable.timer(500L, TimeUnit.MILLISECONDS, schedulers.main)
                }
                .doFinally { terminalWorkDisposable = null }
                .subscribe({
                    exit()
                }, {
                    // A not-found error or any non-domain error still exits. Other domain errors
                    // are reported and keep the screen open.
                    when (it) {
                        is DCException -> if (it.data == ErrorInfoSource.RESOURCE_NOT_FOUND) {
                            exit()
                        } else {
                            errorHandler.handle(it, "resetDays()")
                        }
                        else -> exit()
                    }
                }).let { unsubscribeOnDestroy(it) }
        } ?: tabHostRouter.exit()
    }

    /**
     * The server is updated first, then the local notification flags are set, and the
     * notifications are refreshed last.
     */
    private fun resetNotifications(programId: String): Completable {
        // A toggle that was never used is sent with its loaded value.
        val dayBeforeEnabled = notificationsDayBeforeEnabled
            ?: initialProgramSettings?.isNotificationsDayBeforeEnabled ?: false
        // False is used only when neither a user choice nor loaded settings exist.
        val sessionDayEnabled = notificationsSessionDayEnabled
            ?: initialProgramSettings?.isNotificationsSessionDayEnabled ?: false
        val weekEnabled = scheduleNotificationsEnabled
            ?: initialProgramSettings?.isScheduleNotificationsEnabled ?: false

        return planUpdateInteractor.changeNotificationSettings(
            programId,
            dayBeforeEnabled,
            sessionDayEnabled,
            weekEnabled
        ).flatMapCompletable {
            Completable.fromAction {
                notificationProcessor.setIsDayBeforeEnabled(programId, dayBeforeEnabled)
                notificationProcessor.setIsSessionDayEnabled(programId, sessionDayEnabled)
                notificationProcessor.setIsScheduleEnabled(programId, weekEnabled)
            }
        }.andThen(Completable.fromAction {
            notificationProcessor.refreshNotifications()
        })
    }

    private fun generateActions(
        programId: String,
        needResetDays: Boolean,
        needResetNotifications: Boolean
    ): Completable {
        // Completable.concat runs the day reset before the notification reset and stops at the
        // first error. With both flags false the list is empty and the result completes at once.
        val actions: MutableList<Completable> = mutableListOf()

        if (needResetDays) actions += resetDays(programId)
        if (needResetNotifications) actions += resetNotifications(programId)

        return Completable.concat(actions)
    }

    private fun resetDays(programId: String): Completable {
        // A sorted copy of the selection is sent, and the returned value is discarded so that only
        // completion or error remains.
        return planUpdateInteractor.resetDays(programId, selectedDays.sorted())
            .ignoreElement()
    }

    /**
     * Returns the pair (loaded days, live selected list). The second element is the mutable
     * selectedDays itself, not a copy.
     */
    private fun checkDays(): Pair<List<Int>, List<Int>>? {
        if (initialProgramSettings?.trainingDays != null) {

            // The empty-list fallback is never reached, because the check above already requires
            // non-null training days.
            return Pair(
                initialProgramSettings?.trainingDays ?: listOf(),
                selectedDays
            )
        }
        return null
    }

    /**
     * Each toggle's effective value, which is the user's choice or else the loaded value, is
     * compared with the loaded value. An untouched toggle always matches. A toggle turned off and
     * back on also matches, for example loaded true, user false, then true again.
     */
    private fun checkNotifications(): Boolean {
        return (notificationsDayBeforeEnabled ?: initialProgramSettings?.isNotificationsDayBeforeEnabled) ==
                initialProgramSettings?.isNotificationsDayBeforeEnabled &&
                (notificationsSessionDayEnabled ?: initialProgramSettings?.isNotificationsSessionDayEnabled) ==
                initialProgramSettings?.isNotificationsSessionDayEnabled &&
                (scheduleNotificationsEnabled ?: initialProgramSettings?.isScheduleNotificationsEnabled) ==
                initialProgramSettings?.isScheduleNotificationsEnabled
    }

    /**
     * Builds seven items in WEEK order, and each one is marked when its weekday number is in the
     * receiver.
     */
    private fun Iterable<Int>.asWeekDays(): List<DayItem> {
        return WEEK.map { day ->
            NoDateDayItem(day, true, this.contains(day))
        }
    }

    companion object {

        /**
         * Computed once, when the companion object is first initialized, from the current date.
         */
        private val MONDAY = LocalDate.now().getNextWeekDay(DateTimeConstants.MONDAY)

        /**
         * Seven consecutive days starting at MONDAY, converted to Joda day-of-week numbers. If
         * MONDAY falls on a Monday, the result is 1 through 7, ending with Sunday as 7.
         */
        private val WEEK = IntArray(7) {
            MONDAY.plusDays(it).dayOfWeek
        }
    }
}
