/*
 * Runs the vocal feedback frequency screen in time or distance mode. Once loadFrequencyParams
 * answers, showMode reads the stored pair for that mode, primes the mode's DebouncedPair with it
 * and posts the mode and values to the view model. Each picker change from the fragment goes to
 * the current mode's pair. That pair saves both values through the interactor once the pickers
 * rest. Until a mode is known, picker changes are ignored.
 */
package com.torrodex.coach.presentation.settings.session.vocal.frequency

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor
import com.torrodex.coach.domain.settings.vocal.FrequencyMode
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages
import com.torrodex.coach.presentation.settings.session.SessionSettingsArguments
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Vocal feedback frequency: every so many hours and minutes, or every so many kilometres and
 * hundreds of metres. Picker changes are stored once they settle.
 */
class VocalFrequencyPresenter @Inject constructor(
    private val viewModel: VocalFrequencyViewModel,
    private val schedulers: SchedulersWrapper,
    private val interactor: VocalFrequencySettingsInteractor,
    private val sessionSettingsArguments: SessionSettingsArguments,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // The error handler gets the view model and the logger before any load or subscription
        // below can fail.
        errorHandler.init(viewModel, log)
    }

    override val title: Int = R.string.Vocal_Feedback_Frequency_Title

    private val sessionSettingsRouter = getRouter(SessionSettingsRouterPages)

    /**
     * This stays null until the first load answers or a mode button is tapped; while it is null,
     * currentPicker returns null.
     */
    private var currentMode: FrequencyMode? = null

    /**
     * Hours and minutes are saved together, even when only one of them changed.
     */
    private val timePicker = DebouncedPair { hours, minutes ->
        log.debug("time changed to {}h {}min", hours, minutes)
        interactor.saveHours(hours)
        interactor.saveMinutes(minutes)
    }

    /**
     * The minor value is a count of hundreds of metres and is passed on unchanged: 3 means 300 m.
     */
    private val distancePicker = DebouncedPair { km, hundredMeters ->
        log.debug("distance changed to {}km {}00m", km, hundredMeters)
        interactor.saveKm(km)
        interactor.saveMeters(hundredMeters)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Outside the global settings the selected sport tells whether distance can be chosen.
        interactor.loadFrequencyParams(!sessionSettingsArguments.globalMode)
            .observeOn(schedulers.main)
            .subscribe({ config ->
                showMode(config.currentMode)
                // With no current sport, distance stays enabled; with one, only an outdoor sport
                // allows it.
                viewModel.setDistanceEnabled(config.currentSport?.isOutdoor ?: true)
            }, { errorHandler.handle(it, "loadFrequencyParams()") })
            .unsubscribeOnDestroy()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Disposing ends the debounce, so no save runs after the presenter is gone.
        timePicker.clear()
        distancePicker.clear()
    }

    override fun back() {
        sessionSettingsRouter.exit()
    }

    fun selectTimeMode() = selectMode(FrequencyMode.TIME)

    fun selectDistanceMode() = selectMode(FrequencyMode.DISTANCE)

    fun updateMajorValue(value: Int) = currentPicker()?.setMajor(value)

    fun updateMinorValue(value: Int) = currentPicker()?.setMinor(value)

    private fun currentPicker() = when (currentMode) {
        FrequencyMode.TIME -> timePicker
        FrequencyMode.DISTANCE -> distancePicker
        null -> null
    }

    /**
     * An unchanged mode rewrites nothing. The mode is stored before the pickers show its values.
     */
    private fun selectMode(mode: FrequencyMode) {
        if (currentMode == mode) return
        // A null currentMode never equals a mode, so a tap made before the load answers is still
        // saved.
        interactor.changeFrequencyMode(mode)
        showMode(mode)
    }

    /**
     * Stored values go to the pickers silently, unlike the user's changes.
     */
    private fun showMode(mode: FrequencyMode) {
        currentMode = mode
        // The mode goes to the view model before the values, so the pickers get their new maxima
        // first.
        val (major, minor) = when (mode) {
            FrequencyMode.TIME -> {
                viewModel.showTimeMode()
                interactor.loadHours() to interactor.loadMinutes()
            }
            FrequencyMode.DISTANCE -> {
                viewModel.showDistanceMode()
                interactor.loadKm() to interactor.loadMeters()
            }
        }
        // Priming keeps the value the user did not touch: with 1 h 30 min stored, moving hours to
        // 2 sends 2/30, not 2/0.
        currentPicker()?.setSilently(major, minor)
        // These overwrite the zeros the fragment sets when it switches controls.
        viewModel.setMajorValue(major)
        viewModel.setMinorValue(minor)
    }

    /**
     * Sends the pair of picker values once they have not moved for 100 ms; a 0/0 pair is never sent.
     */
    private inner class DebouncedPair(onValues: (major: Int, minor: Int) -> Unit) {
        private var major = 0
        private var minor = 0
        private val subject = PublishSubject.create<Pair<Int, Int>>()
        /**
         * Only the last pair of a burst is saved. Debounce with a time unit runs on RxJava's
         * computation scheduler, so saves happen off the main thread.
         */
        private val disposable: Disposable = subject
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribe({ (major, minor) -> onValues(major, minor) }, { errorHandler.unexpected(it, "frequency values") })

        fun setMajor(value: Int) {
            major = value
            emit()
        }

        fun setMinor(value: Int) {
            minor = value
            emit()
        }

        /**
         * There is no emission, so loaded values are not written straight back.
         */
        fun setSilently(major: Int, minor: Int) {
            this.major = major
            this.minor = minor
        }

        fun clear() = disposable.dispose()

        private fun emit() {
            // 0/0 is dropped; 0/1 and 2/0 are sent.
            if (major > 0 || minor > 0) subject.onNext(major to minor)
        }
    }
}
