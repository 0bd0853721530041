/*
 * Drives a settings screen that picks a time-based or distance-based frequency and edits two
 * values for the chosen mode. On creation it loads the stored settings, and each assignment to the
 * delegated currentMode property can push the matching stored values into the view model. User
 * input is routed by the active mode to one of two value emitters. Their observers write hours and
 * minutes, or kilometres and hundreds of metres, back through the interactor.
 */
package com.torrodex.coach.articles.vocalfrequency

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.vocal.FrequencyMode
import com.torrodex.coach.articles.interactors.StatisticsSettings
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.sessionsettings.SessionSettingsArguments
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PageRegistry
import com.geonaute.geonaute.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FrequencyPresenter(
        private val viewModel: FrequencyViewModel,
        private val schedulers: SchedulersWrapper,
        private val frequencyInteractor: StatisticsSettings,
        private val sessionSettingsArguments: SessionSettingsArguments,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override val titleResId = R.string.Vocal_Feedback_Frequency_Title

    /**
     * Set by the first assignment to currentMode, so the first load refreshes the view even when
     * the loaded mode equals the TIME default.
     */
    private val modeInitialized = AtomicBoolean(false)

    /**
     * Assigning this runs ModeChangeObserver.afterChange. The TIME default itself is set without
     * that call, so nothing reaches the view model until settings load.
     */
    private var currentMode by ModeChangeObserver(FrequencyMode.TIME)
    private val timePicker: DebouncedValueEmitter
    private val distancePicker: DebouncedValueEmitter

    init {
        errorHandler.initialize(viewModel, logger)
        // Both pickers keep their default initial values
        timePicker = DebouncedValueEmitter(
                observer = { major, minor -> logger.debug("time changed ${major}h : ${minor}min"); frequencyInteractor.setTimeHours(major); frequencyInteractor.setTimeMinutes(minor) },
                onError = { errorHandler.reportUnexpected(it, "time values") })
        // For major 5 and minor 3 this logs "distance changed to 5300m" and stores 5 kilometres
        // and 3 hundred metres.
        distancePicker = DebouncedValueEmitter(
                observer = { major, minor -> logger.debug("distance changed to $major${minor}00m"); frequencyInteractor.setDistanceKilometers(major); frequencyInteractor.setDistanceHundredMeters(minor) },
                onError = { errorHandler.reportUnexpected(it, "distance values") })
    }

    private fun applyDistanceMode() {
        frequencyInteractor.setFilter(FrequencyMode.DISTANCE)
    }

    private fun applyTimeMode() {
        frequencyInteractor.setFilter(FrequencyMode.TIME)
    }

    private fun subscribeFrequencyParams() {
        // Passes the negation of globalMode to loadSettings. Results are observed on the main
        // scheduler because the handler assigns currentMode, which writes to the view model.
        frequencyInteractor
                .loadSettings(sessionSettingsArguments.globalMode.not())
                .observeOn(schedulers.main)
                .subscribe({
                    currentMode = it.currentMode
                    viewModel.setDistanceEnabled(it.isDistanceEnabled)
                }, { errorHandler.handle(it, "subscribeFrequencyParams()") })
                .unsubscribeOnDestroy()
    }

    fun selectDistanceMode() {
        if (currentMode == FrequencyMode.DISTANCE) {
            return
        }
        // The filter is stored before the assignment below, so afterChange reads interactor values
        // after the new filter is set. The early return keeps repeated taps from storing it again.
        applyDistanceMode()
        currentMode = FrequencyMode.DISTANCE
    }

    fun selectTimeMode() {
        if (currentMode == FrequencyMode.TIME) {
            return
        }
        applyTimeMode()
        currentMode = FrequencyMode.TIME
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeFrequencyParams()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Clears both emitters after the base teardown has run.
        timePicker.clear()
        distancePicker.clear()
    }

    override fun navigateBack() {
        getNavigatorByTag(PageRegistry.SHARED).navigateBack()
    }

    /**
     * Routes the value to the major part of whichever emitter matches the current mode.
     * decrementValue does the same for the minor part.
     */
    fun incrementValue(value: Int) {
        when (currentMode) {
            FrequencyMode.TIME -> timePicker.setMajor(value)
            FrequencyMode.DISTANCE -> distancePicker.setMajor(value)
        }
    }

    fun decrementValue(value: Int) {
        when (currentMode) {
            FrequencyMode.TIME -> timePicker.setMinor(value)
            FrequencyMode.DISTANCE -> distancePicker.setMinor(value)
        }
    }

    private inner class ModeChangeObserver(initialValue: FrequencyMode) : ObservableProperty<FrequencyMode>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: FrequencyMode, newValue: FrequencyMode) {
            // Refreshes on the first assignment ever or on a real change. For example, loading
            // TIME over the TIME default refreshes once, while later TIME to TIME assignments do
            // nothing.
            if (modeInitialized.compareAndSet(false, true) || oldValue != newValue) {
                when (newValue) {
                    FrequencyMode.TIME -> {
                        viewModel.showTimeMode()

                        val secondValue = frequencyInteractor.getSecondValue()
                        // Each stored value goes to the emitter through setMajorSilently or
                        // setMinorSilently, and separately to the view model so the screen shows
                        // it.
                        timePicker.setMajorSilently(secondValue)
                        viewModel.setMajorValue(secondValue)

                        val count = frequencyInteractor.getCount()
                        timePicker.setMinorSilently(count)
                        viewModel.setMinorValue(count)
                    }
                    FrequencyMode.DISTANCE -> {
                        viewModel.showDistanceMode()

                        val mode = frequencyInteractor.getMode()
                        distancePicker.setMajorSilently(mode)
                        viewModel.setMajorValue(mode)

                        val weekStart = frequencyInteractor.getWeekStart()
                        distancePicker.setMinorSilently(weekStart)
                        viewModel.setMinorValue(weekStart)
                    }
                }
            }
        }
    }
}
