/*
 * Drives a form for adding or editing a manual session, connecting the SessionEditor, which holds
 * the session state, to the SessionEditPresenter view model. On creation it subscribes to the
 * editor's streams for sport id, required-field state, date, time and duration, and pushes each
 * value to the view model; user edits flow back through the editor's setters. Each sport id
 * fetches that sport's field lists, sets which fields are visible and then loads the stored
 * session into the form. Saving calls createSession, then getSessionResults: errors become
 * localized field messages, and a valid result triggers the ManualSessionDelegate's submit. Every
 * Rx chain is registered with subscribeOnDestroy, and onPresenterDestroy releases the delegate.
 */
package com.torrodex.coach.articles.manualsession

import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.presentation.main.manualSession.common.delegate.ManualSessionDelegate
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.format.DecimalSpanFormatter
import com.torrodex.coach.articles.sessions2.SessionEditor
import com.jakewharton.rxrelay2.BehaviorRelay
import com.torrodex.coach.articles.manualsession4.ManualSession
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig
import com.torrodex.coach.articles.manual.ManualSessionError
import com.torrodex.coach.domain.manual_session.model.ManualSessionMode
import com.torrodex.coach.domain.entities.sport.SportFieldType
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.dialogs2.SportDataDurationScreen
import com.torrodex.coach.articles.sport.SportItemFactory
import com.torrodex.coach.domain.interactors.SportFieldsInteractor
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.common.TextFormatter
import kotlin.text.StringsKt
import com.torrodex.coach.presentation.model.pages.ActivityPages
import com.geonaute.geonaute.R

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import java.util.concurrent.TimeUnit

/**
 * config.mode is read in three places: the screen title, the analytics event in selectSport and
 * the control flags in updateModeFlags.
 */
class ManualSessionPresenter(
    private val l10n: TextFormatter,
    private val config: ManualSessionConfig,
    private val analyticsInteractor: ProfileListener,
    private val viewModel: SessionEditPresenter,
    private val activityDetailsRouter: SessionNavigator,
    private val sportFieldsInteractor: SportFieldsInteractor,
    private val manualSessionDelegate: ManualSessionDelegate,
    private val manualSessionInteractor: SessionEditor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
    companion object

    /**
     * Holds the navigator returned for ActivityPages; it is used only by navigateBack.
     */
    private val subscriptions = getNavigatorByTag(ActivityPages)
    /**
     * Used only to format the distance value in handleLoadedSession.
     */
    private val largeFormat = DecimalSpanFormatter()

    /**
     * Runs at construction, before onPresenterCreated. The delegate gets two callbacks: one taking
     * a sport id, routed to selectSport for analytics, and one taking a Boolean that shows or
     * hides the progress indicator.
     */
    init {
        errorHandler.initialize(viewModel, logger)
        manualSessionDelegate.init(errorHandler,
                { selectSport(it) },
                { viewModel.setProgressVisible(it) })
    }

    /**
     * Chosen once at construction and returned by getTitleResId.
     */
    private val modeTitle = when (config.mode) {
        ManualSessionMode.ADD -> R.string.Manual_Session_Sport_Choice_Add_title
        ManualSessionMode.EDIT -> R.string.Manual_Session_Sport_Choice_Edit_title
    }

    /**
     * Holds the latest title typed by the user. onTitleChanged feeds it and subscribeTitleUpdates
     * consumes it, so keystrokes never call the editor directly.
     */
    private val titleSubject: BehaviorRelay<String> = BehaviorRelay.create()

    private fun subscribeTitleUpdates() {
        titleSubject
                .I(250, TimeUnit.MILLISECONDS)
                .K0(schedulers.main)
                .c1(::postTitle)
                .subscribeOnDestroy()
    }

    /**
     * Failures are reported under the tag "changeTitle()" and do not stop later title updates,
     * because each call makes its own subscription.
     */
    private fun postTitle(title: String) {
        manualSessionInteractor.setTitle(title)
                .K(schedulers.main)
                .S({ logger.debug("[MANUAL FIX] setTitle {}", title) },
                        {
                            errorHandler.reportUnexpected(it, "changeTitle()")
                        }).subscribeOnDestroy()
    }

    private fun localize(res: Int): String = l10n.getStringHtml(res)

    /**
     * Reached only from subscribeValidState when a result is valid.
     */
    private fun finishDelegate() {
        manualSessionDelegate.submit()
    }

    /**
     * Invoked through the delegate callback set in init. It builds the sport item from the id and
     * picks the created or edited event by mode.
     */
    private fun selectSport(sportId: Int) {
        val sport = SportItemFactory.fromSportId(sportId)
        analyticsInteractor.onProfileUpdated(when (config.mode) {
            ManualSessionMode.ADD -> AnalyticsEvents.ManualSessionEvents.manualSessionCreated(sport)
            ManualSessionMode.EDIT -> AnalyticsEvents.ManualSessionEvents.manualSessionEdited(sport)
        })
    }


    /**
     * Durations from the editor are shown with the flag false. onSportSelectedAction passes true
     * for a duration the user has just picked.
     */
    private fun subscribeDuration() {
        manualSessionInteractor.observeIndex()
                .D0(schedulers.main)
                .e1({
                    logger.debug("[MANUAL FIX] got duration: {}", it)
                    viewModel.setIndexedFlag(it, false)
                }, {
                    errorHandler.reportUnexpected(it, "subscribeDuration()")
                })
                .subscribeOnDestroy()
    }

    private fun changeDuration(duration: Int) {
        manualSessionInteractor.setDuration(duration)
                .K(schedulers.main)
                .S({ logger.debug("[MANUAL FIX] setDuration {}", duration) }, {
                    errorHandler.reportUnexpected(it, "changeDuration()")
                }).subscribeOnDestroy()
    }

    /**
     * The save button's enabled state follows observeEnabled value by value.
     */
    private fun subscribeMandatoryFilled() {
        manualSessionInteractor.observeEnabled()
                .D0(schedulers.main)
                .e1({ viewModel.setSaveButtonEnabled(it) }, {
                    errorHandler.reportUnexpected(it, "subscribeMandatoryFilled()")
                }).subscribeOnDestroy()
    }

    private fun subscribeSessionDate() {
        manualSessionInteractor.observeDate()
                .D0(schedulers.main)
                .e1({ viewModel.setSessionDate(it) }, {
                    errorHandler.reportUnexpected(it, "subscribeSessionDate()")
                }).subscribeOnDestroy()
    }

    private fun subscribeSessionTime() {
        manualSessionInteractor.observeTime()
                .D0(schedulers.main)
                .e1({ viewModel.setSessionTime(it) }, {
                    errorHandler.reportUnexpected(it, "subscribeSessionTime()")
                }).subscribeOnDestroy()
    }

    /**
     * Called by the view; the new date reaches the form again through observeDate in
     * subscribeSessionDate.
     */
    fun changeDate(newDate: LocalDate) {
        manualSessionInteractor.setDate(newDate)
                .K(schedulers.main)
                .S({
                    logger.debug("[MANUAL] set new date {}", newDate)
                }, { errorHandler.reportUnexpected(it, "changeDate()") }).subscribeOnDestroy()
    }

    fun changeTime(newTime: LocalTime) {
        manualSessionInteractor.setStartTime(newTime)
                .K(schedulers.main)
                .S({ logger.debug("[MANUAL FIX] new time {}", newTime) }, {
                    errorHandler.reportUnexpected(it, "changeTime()")
                }).subscribeOnDestroy()
    }

    /**
     * Shows progress before asking for the results. When errors exist, reset runs once, then each
     * error is applied. A valid result leaves progress visible and submits through the delegate.
     * For example, errors [TITLE_MISSING, DURATION_MISSING] with isValid false produce reset, a
     * title error, a duration error, then progress hidden. A result with errors that is still
     * valid applies the errors and also submits.
     */
    private fun subscribeValidState() {
        viewModel.setProgressVisible(true)
        manualSessionInteractor.getSessionResults()
                .R(schedulers.main)
                .Z({
                    logger.debug("[MANUAL FIX] received: {}", it)
                    if (it.errors.isNotEmpty()) {
                        viewModel.reset()
                        it.errors.forEach { error -> showValidationError(error) }
                    }
                    if (it.isValid) finishDelegate()
                    else viewModel.setProgressVisible(false)
                }, { errorHandler.reportUnexpected(it, "subscribeValidState()") }).subscribeOnDestroy()
    }

    /**
     * Maps each of the nine listed errors to its own view setter and localized message.
     */
    private fun showValidationError(error: ManualSessionError) {
        when (error) {
            ManualSessionError.TITLE_MISSING -> viewModel.setTitleError(localize(R.string.Manual_Session_Sport_Data_Title_error))
            ManualSessionError.DATE_MISSING -> viewModel.setDateError(localize(R.string.Manual_Session_Sport_Data_Date_error))
            ManualSessionError.HOUR_MISSING -> viewModel.setTimeError(localize(R.string.Manual_Session_Sport_Data_Hour_error))
            ManualSessionError.DURATION_MISSING -> viewModel.setDurationError(localize(R.string.Manual_Session_Sport_Data_Duration_error))
            ManualSessionError.CALORIES_OVER_MAX -> viewModel.setCaloriesError(localize(R.string.Manual_Session_Sport_Data_Calories_error))
            ManualSessionError.BPM_OVER_MAX -> viewModel.setHeartRateError(localize(R.string.Manual_Session_Sport_Data_Heartrate_error))
            ManualSessionError.ASCENT_OVER_MAX -> viewModel.setCumulPlusError(localize(R.string.Manual_Session_Sport_Data_Cumul_plus_error))
            ManualSessionError.DESCENT_OVER_MAX -> viewModel.setCumulMinusError(localize(R.string.Manual_Session_Sport_Data_Cumul_minus_error))
            ManualSessionError.SPEED_OVER_MAX -> viewModel.setSpeedError(localize(R.string.Manual_Session_Sport_Data_Speed_error))
        }
    }

    /**
     * On success, applyFieldLists runs and then calls loadManualSession, so every sport id
     * emission reloads the stored session into the form.
     */
    private fun handleSportId(sportId: Int) {
        sportFieldsInteractor
                .getFields(sportId)
                .Z({
                    logger.debug(
                            "[MANUAL FIX] got fields lists:\noptionalValues:{},\nadditionalFields:{}",
                            it.optionalValues, it.additionalValues)
                    applyFieldLists(it.optionalValues, it.additionalValues)
                }, {
                    errorHandler.reportUnexpected(it, "handleSportId()")
                }).subscribeOnDestroy()
    }

    /**
     * Each value from observeTotal is treated as a sport id and passed to handleSportId.
     */
    private fun subscribeSportId() {
        manualSessionInteractor
                .observeTotal()
                .D0(schedulers.main)
                .e1({
                    logger.debug("[MANUAL FIX] got sportId: {}", it)
                    handleSportId(it)
                }, {
                    errorHandler.reportUnexpected(it, "subscribeSportId()")
                }).subscribeOnDestroy()
    }

    /**
     * Optional values are wrapped with true, and additional fields use the wrapper's default flag.
     * Optional values are applied first, so if a type is in both lists, the additional wrapper's
     * call runs last for that field. The session is loaded only after all visibility calls.
     */
    private fun applyFieldLists(
            optionalValues: List<SportFieldType>,
            additionalFields: List<SportFieldType>
    ) {
        (optionalValues.map {
            SportFieldWrapper(it, true)
        } + additionalFields.map {
            SportFieldWrapper(it)
        })
                .forEach {
                    applyFieldValue(it)
                }

        loadManualSession()
    }

    /**
     * Only distance, ascent, descent, calories and heart rate change visibility; any other field
     * type is ignored.
     */
    private fun applyFieldValue(sportFieldWrapper: SportFieldWrapper) {
        when (sportFieldWrapper.sportField) {
            SportFieldType.DISTANCE -> viewModel.setDistanceFieldVisible(sportFieldWrapper.isInMainSet)
            SportFieldType.CUMUL_PLUS -> viewModel.setCumulPlusFieldVisible(sportFieldWrapper.isInMainSet)
            SportFieldType.CUMUL_MINUS -> viewModel.setCumulMinusFieldVisible(sportFieldWrapper.isInMainSet)
            SportFieldType.CALORIES -> viewModel.setCaloriesFieldVisible(sportFieldWrapper.isInMainSet)
            SportFieldType.HEART_RATE -> viewModel.setHeartRateFieldVisible(sportFieldWrapper.isInMainSet)
            else -> Unit
        }
    }

    private fun loadManualSession() {
        manualSessionInteractor.getSamples()
                .R(schedulers.main)
                .Z(::handleLoadedSession) { errorHandler.reportUnexpected(it, "loadManualSession()") }
                .subscribeOnDestroy()
    }

    /**
     * The stored date is split into a local date and a local time for separate fields. Each
     * data-set entry is applied only when its key is present, so missing values leave their fields
     * untouched. Only distance goes through largeFormat before reaching the view.
     */
    private fun handleLoadedSession(session: ManualSession) {
        logger.debug("[MANUAL FIX] handleLoadedSession: {}", session)
        viewModel.setSessionTitle(session.title)
        viewModel.setSessionDate(session.dateWithoutTimezone.toLocalDate())
        viewModel.setSessionTime(session.dateWithoutTimezone.toLocalTime())
        viewModel.setIndexedFlag(session.duration, false)
        val dataSet = session.dataSet
        dataSet[SportFieldType.CALORIES]?.also { viewModel.setCalories(it) }
        dataSet[SportFieldType.DISTANCE]?.also {
            viewModel.setDistance(largeFormat.format(it).toString())
        }
        dataSet[SportFieldType.CUMUL_PLUS]?.also { viewModel.setCumulPlus(it) }
        dataSet[SportFieldType.CUMUL_MINUS]?.also { viewModel.setCumulMinus(it) }
        dataSet[SportFieldType.HEART_RATE]?.also { viewModel.setHeartRate(it) }
    }

    /**
     * Opens the duration screen for the chosen sport. The returned duration is shown at once with
     * the flag true, then saved to the editor through changeDuration.
     */
    fun onSportSelectedAction(sportId: Int) {
        activityDetailsRouter.openForResult(SportDataDurationScreen(sportId)) { duration ->
            viewModel.setIndexedFlag(duration, true)
            changeDuration(duration)
        }
    }

    /**
     * The base class setup runs first, then the stream subscriptions, and the mode flags are set
     * last.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeSportId()
        subscribeTitleUpdates()
        subscribeMandatoryFilled()
        subscribeSessionDate()
        subscribeSessionTime()
        subscribeDuration()
        updateModeFlags()
    }

    /**
     * ADD disables the edit controls and shows the save button; EDIT does the opposite.
     */
    private fun updateModeFlags() {
        when (config.mode) {
            ManualSessionMode.ADD -> {
                viewModel.setEditControlsEnabled(false)
                viewModel.setSaveButtonVisible(true)
            }
            ManualSessionMode.EDIT -> {
                viewModel.setEditControlsEnabled(true)
                viewModel.setSaveButtonVisible(false)
            }
        }
    }

    /**
     * Each optional string is passed through StringsKt.k only when non-null; a null argument stays
     * null. Validation starts only after createSession completes, and each call adds a new set of
     * subscriptions.
     */
    fun applyFilledValues(
            title: String, date: DateTime, sportId: Int, distance: String?,
            calories: String?, heartRate: String?, cToT: String?, cFromT: String?
    ) {
        manualSessionInteractor
                .createSession(title, date, sportId, distance?.let { StringsKt.k(it) }, calories?.let { StringsKt.k(it) },
                        heartRate?.let { StringsKt.k(it) }, cToT?.let { StringsKt.k(it) }, cFromT?.let { StringsKt.k(it) })
                .K(schedulers.main)
                .S({ subscribeValidState() }, { errorHandler.reportUnexpected(it, "applyFilledValues") })
                .subscribeOnDestroy()
    }

    /**
     * The delegate is released after the base class teardown.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        manualSessionDelegate.release()
    }

    override fun getTitleResId(): Int = modeTitle

    /**
     * Goes through titleSubject rather than the editor, so the chain in subscribeTitleUpdates
     * decides when setTitle is called.
     */
    fun onTitleChanged(newTitle: String) {
        titleSubject.accept(newTitle)
    }

    /**
     * Ends the flow through the router, while navigateBack uses the navigator held in
     * subscriptions.
     */
    fun closeDetails() {
        activityDetailsRouter.closeFlow()
    }


    override fun navigateBack() {
        subscriptions.goBack()
    }

}
