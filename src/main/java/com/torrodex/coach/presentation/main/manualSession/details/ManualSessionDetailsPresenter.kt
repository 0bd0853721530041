/*
 * Drives the details screen of a manual session: it forwards the user's edits of title, date, time
 * and duration to ManualSessionInteractor, mirrors the interactor's streams back into
 * ManualSessionDetailsViewModel, and on apply validates the values and saves through
 * ManualSessionDelegate. When the presenter is created, the selected sport id decides which
 * optional data fields the view shows, and only then is the stored session loaded into them. Title
 * edits pass through a debounced relay, while the other edits go straight to the interactor.
 * Subscriptions are handed to unsubscribeOnDestroy, and destruction also clears both delegates'
 * subscriptions.
 */
package com.torrodex.coach.presentation.main.manualSession.details

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.SportFieldsFetcher
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.entities.sport.SportFieldType
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.manual_session.ManualSessionInteractor
import com.torrodex.coach.domain.manual_session.model.ManualSession
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.domain.manual_session.model.ValidationErrorType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.main.manualSession.common.delegate.ManualSessionDelegate
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ManualSessionPages
import com.jakewharton.rxrelay2.BehaviorRelay
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.terrakok.cicerone.Router

class ManualSessionDetailsPresenter @Inject constructor(
    private val l10n: L10n,
    private val config: ManualSessionConfig,
    private val analytics: AnalyticsInteractor,
    private val viewModel: ManualSessionDetailsViewModel,
    private val activityDetailsRouter: ActivityDetailsRouter,
    private val sportFieldsFetcher: SportFieldsFetcher,
    private val syncDelegate: ActivitySyncDelegate,
    private val manualSessionDelegate: ManualSessionDelegate,
    private val manualSessionInteractor: ManualSessionInteractor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /*PRESENTER'S LOGIC*/
    private val manualSessionRouter: Router = getRouter(ManualSessionPages)

    /**
     * Runs before titleRelay is initialized, because Kotlin initializes properties and init blocks
     * in declaration order, so nothing called from here may touch titleRelay.
     */
    init {
        errorHandler.init(viewModel, log)

        // The delegate gets two callbacks: the first turns a sport id into an analytics event
        // through sendAnalyticsEvent, and the second toggles the progress indicator, so the
        // delegate can end the progress that getCurrentValidState starts.
        manualSessionDelegate.init(
            errorHandler,
            config,
            syncDelegate,
            manualSessionInteractor,
            { sendAnalyticsEvent(it) },
            { viewModel.showProgress(it) }
        )
    }

    /**
     * Order matters: subscribeSportId leads to field setup and then to loading the session, and
     * setupTitlePosting must subscribe before changeTitle's values can be posted.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeSportId()
        setupTitlePosting()
        subscribeMandatoryFilled()
        subscribeSessionDate()
        subscribeSessionTime()
        subscribeDuration()
        // Runs last and only switches button visibility and edit controls according to
        // config.mode.
        handleMode()
    }

    override fun back() { manualSessionRouter.exit() }

    /**
     * Besides the base class cleanup, both delegates hold their own subscriptions, which the base
     * class does not dispose.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        syncDelegate.clearSubscriptions()
        manualSessionDelegate.clearSubscriptions()
    }

    /*PUBLIC CALLS*/

    fun applyFilledValues(
        title: String,
        date: DateTime,
        duration: Int,
        distanceString: String?,
        caloriesString: String?,
        cumulPlusString: String?,
        cumulMinusString: String?,
        heartRateString: String?
    ) {
        manualSessionInteractor.applyValueSet(
            title,
            date,
            duration,
            distanceString?.toDoubleOrNull(),
            caloriesString?.toDoubleOrNull(),
            cumulPlusString?.toDoubleOrNull(),
            cumulMinusString?.toDoubleOrNull(),
            heartRateString?.toDoubleOrNull()
        )
            .observeOn(schedulers.main)
            .subscribe(
                { getCurrentValidState() },
                { errorHandler.unexpected(it, "applyFilledValues") }
            ).also { unsubscribeOnDestroy(it) }

    }

    /**
     * Only pushes the text into the debounced relay; the interactor receives it from postTitle
     * after typing pauses.
     */
    fun changeTitle(newTitle: String) { titleRelay.accept(newTitle) }

    fun changeDate(newDate: LocalDate) {
        // The view is refreshed through the observeSessionDate stream subscribed in
        // subscribeSessionDate, not here; this callback only logs.
        manualSessionInteractor.setDate(newDate)
            .observeOn(schedulers.main)
            .subscribe(
                { log.debug("[MANUAL] set new date {}", newDate) },
                { errorHandler.unexpected(it, "changeDate()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    /**
     * As with changeDate, the new time reaches the view through the observeSessionTime stream.
     */
    fun changeTime(newTime: LocalTime) {
        manualSessionInteractor.setTime(newTime)
            .observeOn(schedulers.main)
            .subscribe(
                { log.debug("[MANUAL FIX] new time {}", newTime) },
                { errorHandler.unexpected(it, "changeTime()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    /**
     * The duration on screen is updated by subscribeDuration when the interactor emits.
     */
    fun changeDuration(newDuration: Int) {
        manualSessionInteractor.setDuration(newDuration)
            .observeOn(schedulers.main)
            .subscribe(
                { log.debug("[MANUAL FIX] setDuration {}", newDuration) },
                { errorHandler.unexpected(it, "changeDuration()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    /**
     * Leaves through the activity details router, while back() exits through the manual session
     * pages router.
     */
    fun exit() { activityDetailsRouter.back() }

    /*PRIVATE METHODS*/
    private fun saveSession() = manualSessionDelegate.saveSession()

    /**
     * Keeps the save button enabled state equal to whatever the interactor reports about the
     * mandatory fields.
     */
    private fun subscribeMandatoryFilled() = manualSessionInteractor.observeMandatoryFilled()
        .observeOn(schedulers.main)
        .subscribe(
            { viewModel.showSaveButtonEnabled(it) },
            { errorHandler.unexpected(it, "subscribeMandatoryFilled()") }
        ).also { unsubscribeOnDestroy(it) }

    /**
     * Shows progress first; on a valid state saveSession takes over and the delegate ends progress
     * through the callback given in init, otherwise progress is hidden here.
     */
    private fun getCurrentValidState() {
        viewModel.showProgress(true)

        manualSessionInteractor.currentValidState()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    log.debug("[MANUAL FIX] received: {}", it)

                    // Every error in the state gets its own message, so a missing title and a
                    // missing date show two errors at once.
                    it.errors.forEach { handle(it) }

                    if (it.isValid()) saveSession()
                    else viewModel.showProgress(false)
                },
                { errorHandler.unexpected(it, "subscribeValidState()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    private fun subscribeSportId() {
        manualSessionInteractor.observeSelectedSportId()
            .observeOn(schedulers.main)
            .subscribe(
                { sportId ->
                    log.debug("[MANUAL FIX] got sportId: {}", sportId)
                    // Each emitted sport id fetches a new field configuration and reloads the
                    // session into the fields.
                    handleSportId(sportId)
                },
                { errorHandler.unexpected(it, "subscribeSportId()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    /**
     * For example, optionalValues [DISTANCE] and additionalValues [CALORIES] lead to
     * showDistanceField(true), then showCaloriesField with the wrapper's default flag.
     */
    private fun handleSportId(sportId: Int) = sportFieldsFetcher
        .getManualSessionConfig(sportId)
        .subscribe(
            {
                log.debug(
                    "[MANUAL FIX] got fields lists:\noptionalValues:{},\nadditionalFields:{}",
                    it.optionalValues,
                    it.additionalValues
                )
                handleFieldSet(it.optionalValues, it.additionalValues)
            },
            { errorHandler.unexpected(it, "handleSportId()") }
        ).also { unsubscribeOnDestroy(it) }

    /**
     * Fields in the main set are flagged true and the additional ones are added after them, so
     * main fields are handled first.
     */
    private fun handleFieldSet(
        mainFields: List<SportFieldType>,
        additionalFields: List<SportFieldType>
    ) {
        mainFields.map { DynamicFieldWrapper(it, true) }
            .plus(additionalFields.map { DynamicFieldWrapper(it) })
            .forEach { handleFieldWrapper(it) }

        // Loading comes after the fields are set up so that the stored values land in fields that
        // are already shown.
        loadManualSession()
    }

    /**
     * Field types outside these five fall through to the else branch and show nothing.
     */
    private fun handleFieldWrapper(fieldWrapper: DynamicFieldWrapper) = when (fieldWrapper.sportField) {
        SportFieldType.DISTANCE -> viewModel.showDistanceField(fieldWrapper.inMainSet)
        SportFieldType.CUMUL_PLUS -> viewModel.showCumulPlusField(fieldWrapper.inMainSet)
        SportFieldType.CUMUL_MINUS -> viewModel.showCumulMinusField(fieldWrapper.inMainSet)
        SportFieldType.CALORIES -> viewModel.showCaloriesField(fieldWrapper.inMainSet)
        SportFieldType.HEART_RATE -> viewModel.showHeartRateField(fieldWrapper.inMainSet)
        else -> {}
    }

    private fun loadManualSession() {
        manualSessionInteractor.getCurrentSessionState()
            .observeOn(schedulers.main)
            .subscribe(
                { handleLoadedSession(it) },
                { errorHandler.unexpected(it, "loadManualSession()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    /**
     * Date and time are taken from the same DateTime, split into a LocalDate and a LocalTime for
     * the two separate pickers.
     */
    private fun handleLoadedSession(manualSession: ManualSession) {
        log.debug("[MANUAL FIX] handleLoadedSession: {}", manualSession)
        viewModel.showSessionTitle(manualSession.title)
        viewModel.showDate(manualSession.dateWithoutTimezone.toLocalDate())
        viewModel.showTime(manualSession.dateWithoutTimezone.toLocalTime())
        viewModel.showDuration(manualSession.duration)

        // A field missing from the data set returns null from get and is skipped, so the view
        // keeps that field empty.
        with(manualSession.dataSet) {
            get(SportFieldType.CALORIES)?.let { viewModel.showCalories(it) }
            get(SportFieldType.DISTANCE)?.let { viewModel.showDistance(it) }
            get(SportFieldType.CUMUL_PLUS)?.let { viewModel.showCumulPlus(it) }
            get(SportFieldType.CUMUL_MINUS)?.let { viewModel.showCumulMinus(it) }
            get(SportFieldType.HEART_RATE)?.let { viewModel.showHeartRate(it) }
        }
    }

    private fun subscribeSessionDate() {
        manualSessionInteractor.observeSessionDate()
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showDate(it) },
                { errorHandler.unexpected(it, "subscribeSessionDate()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    private fun subscribeSessionTime() {
        manualSessionInteractor.observeSessionTime()
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showTime(it) },
                { errorHandler.unexpected(it, "subscribeSessionTime()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    /**
     * Each validation error maps to one localized message on its own field; speed errors get their
     * own message through showSpeedError.
     */
    private fun handle(errorType: ValidationErrorType) {
        when (errorType) {
            ValidationErrorType.TITLE_MISSING -> viewModel.showTitleError(
                resolve(R.string.Manual_Session_Sport_Data_Title_error)
            )

            ValidationErrorType.DATE_MISSING -> viewModel.showDateError(
                resolve(R.string.Manual_Session_Sport_Data_Date_error)
            )

            ValidationErrorType.HOUR_MISSING -> viewModel.showTimeError(
                resolve(R.string.Manual_Session_Sport_Data_Hour_error)
            )

            ValidationErrorType.DURATION_MISSING -> viewModel.showDurationError(
                resolve(R.string.Manual_Session_Sport_Data_Duration_error)
            )

            ValidationErrorType.CALORIES_OVER_MAX -> viewModel.showCaloriesError(
                resolve(R.string.Manual_Session_Sport_Data_Calories_error)
            )

            ValidationErrorType.BPM_OVER_MAX -> viewModel.showHrError(
                resolve(R.string.Manual_Session_Sport_Data_Heartrate_error)
            )

            ValidationErrorType.ASCENT_OVER_MAX -> viewModel.showCumulPlusError(
                resolve(R.string.Manual_Session_Sport_Data_Cumul_plus_error)
            )

            ValidationErrorType.DESCENT_OVER_MAX -> viewModel.showCumulMinusError(
                resolve(R.string.Manual_Session_Sport_Data_Cumul_minus_error)
            )

            ValidationErrorType.SPEED_OVER_MAX -> viewModel.showSpeedError(
                resolve(R.string.Manual_Session_Sport_Data_Speed_error)
            )
        }
    }

    /**
     * Resolves a string resource id through L10n rather than directly through Android resources.
     */
    private fun resolve(id: Int) = l10n.resolveRawString(id)

    /**
     * In ADD mode the save button is visible and edit controls hidden; EDIT mode swaps both.
     */
    private fun handleMode() = when (config.mode) {
        ManualSessionMode.ADD -> {
            viewModel.showEditControls(false)
            viewModel.showSaveButtonVisible(true)
        }

        ManualSessionMode.EDIT -> {
            viewModel.showEditControls(true)
            viewModel.showSaveButtonVisible(false)
        }
    }

    private fun subscribeDuration() {
        manualSessionInteractor.observeSessionDuration()
            .observeOn(schedulers.main)
            .subscribe(
                { duration ->
                    log.debug("[MANUAL FIX] got duration: {}", duration)
                    viewModel.showDuration(duration)
                },
                { errorHandler.unexpected(it, "subscribeDuration()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    /*DEBOUNCE*/
    private val titleRelay = BehaviorRelay.create<String>()

    /**
     * With DEBOUNCE_DELAY at 250 ms, typing "R", "Ru", "Run" at 0, 100 and 200 ms posts only
     * "Run", at about 450 ms. The subscriber passes no error callback.
     */
    private fun setupTitlePosting() {
        titleRelay
            .debounce(DEBOUNCE_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main)
            .subscribe { postTitle(it) }
            .also { unsubscribeOnDestroy(it) }
    }

    /**
     * The error tag names changeTitle because that is the public call the title arrived through.
     */
    private fun postTitle(newTitle: String) {
        manualSessionInteractor.setTitle(newTitle)
            .observeOn(schedulers.main)
            .subscribe(
                { log.debug("[MANUAL FIX] setTitle {}", newTitle) },
                { errorHandler.unexpected(it, "changeTitle()") }
            ).also { unsubscribeOnDestroy(it) }
    }

    /*ANALYTICS*/
    private fun sendAnalyticsEvent(sportId: Int) {
        // The sport id is converted to a SportKey, and config.mode picks a created event in ADD
        // mode or an edited event in EDIT mode.
        val key = SportKey.fromSportId(sportId)

        val event = when (config.mode) {
            ManualSessionMode.ADD -> AnalyticsEventFactory.ManualSession.created(key)
            ManualSessionMode.EDIT -> AnalyticsEventFactory.ManualSession.edited(key)
        }

        analytics.triggerEvent(event)
    }

    companion object {
        /**
         * Milliseconds of quiet typing needed before a title is sent to the interactor.
         */
        private const val DEBOUNCE_DELAY = 250L
    }
}
