/*
 * Relays display state for a manual session details screen from a presenter-side caller to its
 * view. Each show* method posts one value into its own private holder, and bind connects every
 * holder to the matching view method. Current-state values (button visibility and enablement, edit
 * controls, the session fields and progress) use lastEventOf holders. Field flags and validation
 * messages use singleEventOf holders. bind must receive a view that is also a LifecycleOwner.
 */
package com.torrodex.coach.presentation.main.manualSession.details

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper

import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Typed to ManualSessionDetailsView and ManualSessionDetailsPresenter through BaseViewModel; all
 * holders are private, so callers reach the view only through the show* methods below.
 */
class ManualSessionDetailsViewModel : BaseViewModel<ManualSessionDetailsView, ManualSessionDetailsPresenter>() {

    /**
     * Button and edit-control state; each of these holders has one public setter here and one
     * observer registered in bind.
     */
    private val saveButtonVisibilitySource: LiveDataWrapper<Boolean> = lastEventOf<Boolean>()
    private val saveButtonEnabledSource: LiveDataWrapper<Boolean> = lastEventOf<Boolean>()
    private val editControlsVisibilitySource: LiveDataWrapper<Boolean> = lastEventOf<Boolean>()

    /**
     * Displayed session values, one holder per field; values pass through unchanged, so units and
     * rounding are whatever the caller posts.
     */
    private val sessionTitleSource: LiveDataWrapper<String> = lastEventOf<String>()
    private val sessionDateSource: LiveDataWrapper<LocalDate> = lastEventOf<LocalDate>()
    private val sessionTimeSource: LiveDataWrapper<LocalTime> = lastEventOf<LocalTime>()
    private val sessionDurationSource: LiveDataWrapper<Int> = lastEventOf<Int>()
    private val sessionCaloriesSource: LiveDataWrapper<Double> = lastEventOf<Double>()
    private val sessionDistanceSource: LiveDataWrapper<Double> = lastEventOf<Double>()
    private val sessionCumulPlusSource: LiveDataWrapper<Double> = lastEventOf<Double>()
    private val sessionCumulMinusSource: LiveDataWrapper<Double> = lastEventOf<Double>()
    private val sessionHeartRateSource: LiveDataWrapper<Double> = lastEventOf<Double>()

    /**
     * Per-field Boolean flags, named main in their setters and forwarded as-is to the view's
     * matching show*Field methods.
     */
    private val distanceFieldDataSource: SingleEventLiveDataWrapper<Boolean> = singleEventOf<Boolean>()
    private val cumulPlusFieldDataSource: SingleEventLiveDataWrapper<Boolean> = singleEventOf<Boolean>()
    private val cumulMinusFieldDataSource: SingleEventLiveDataWrapper<Boolean> = singleEventOf<Boolean>()
    private val caloriesFieldDataSource: SingleEventLiveDataWrapper<Boolean> = singleEventOf<Boolean>()
    private val heartRateFieldDataSource: SingleEventLiveDataWrapper<Boolean> = singleEventOf<Boolean>()

    /**
     * Validation messages, one holder per input; the view receives each String exactly as posted.
     */
    private val titleErrorDataSource: SingleEventLiveDataWrapper<String> = singleEventOf<String>()
    private val dateErrorDataSource: SingleEventLiveDataWrapper<String> = singleEventOf<String>()
    private val timeErrorDataSource: SingleEventLiveDataWrapper<String> = singleEventOf<String>()
    private val durationErrorDataSource: SingleEventLiveDataWrapper<String> = singleEventOf<String>()
    private val speedErrorDataSource: SingleEventLiveDataWrapper<String> = singleEventOf<String>()
    private val cumulPlusErrorDataSource: SingleEventLiveDataWrapper<String> = singleEventOf<String>()
    private val cumulMinusErrorDataSource: SingleEventLiveDataWrapper<String> = singleEventOf<String>()
    private val caloriesErrorDataSource: SingleEventLiveDataWrapper<String> = singleEventOf<String>()
    private val heartRateErrorDataSource: SingleEventLiveDataWrapper<String> = singleEventOf<String>()

    /**
     * Progress indicator state, posted by showProgress and observed last in bind.
     */
    private val progressStateSource: LiveDataWrapper<Boolean> = lastEventOf<Boolean>()

    fun showSaveButtonVisible(visible: Boolean) {
        saveButtonVisibilitySource.postValue(visible)
    }

    fun showSaveButtonEnabled(enabled: Boolean) {
        saveButtonEnabledSource.postValue(enabled)
    }

    fun showEditControls(visible: Boolean) {
        editControlsVisibilitySource.postValue(visible)
    }

    fun showSessionTitle(title: String) {
        sessionTitleSource.postValue(title)
    }

    /**
     * The date reaches the view through view::showSessionDate, not a view method named showDate;
     * time and duration are routed the same way, to showSessionTime and showSessionDuration.
     */
    fun showDate(date: LocalDate) {
        sessionDateSource.postValue(date)
    }

    fun showTime(time: LocalTime) {
        sessionTimeSource.postValue(time)
    }

    /**
     * Duration is an Int, unlike the Double metrics below, so the caller decides its unit and does
     * any rounding before posting.
     */
    fun showDuration(duration: Int) {
        sessionDurationSource.postValue(duration)
    }

    fun showCalories(calories: Double) {
        sessionCaloriesSource.postValue(calories)
    }

    fun showDistance(distance: Double) {
        sessionDistanceSource.postValue(distance)
    }

    fun showCumulPlus(cumulPlus: Double) {
        sessionCumulPlusSource.postValue(cumulPlus)
    }

    fun showCumulMinus(cumulMinus: Double) {
        sessionCumulMinusSource.postValue(cumulMinus)
    }

    fun showHeartRate(bpm: Double) {
        sessionHeartRateSource.postValue(bpm)
    }

    /**
     * The flag is stored without interpretation; its meaning is decided by the view's
     * showDistanceField, and the four setters that follow work the same way.
     */
    fun showDistanceField(main: Boolean) {
        distanceFieldDataSource.postValue(main)
    }

    fun showCumulPlusField(main: Boolean) {
        cumulPlusFieldDataSource.postValue(main)
    }

    fun showCumulMinusField(main: Boolean) {
        cumulMinusFieldDataSource.postValue(main)
    }

    fun showCaloriesField(main: Boolean) {
        caloriesFieldDataSource.postValue(main)
    }

    fun showHeartRateField(main: Boolean) {
        heartRateFieldDataSource.postValue(main)
    }

    fun showTitleError(error: String) {
        titleErrorDataSource.postValue(error)
    }

    fun showDateError(error: String) {
        dateErrorDataSource.postValue(error)
    }

    fun showTimeError(error: String) {
        timeErrorDataSource.postValue(error)
    }

    /**
     * Speed errors have their own holder even though no speed value holder exists in this class,
     * so only the message reaches the view.
     */
    fun showSpeedError(error: String) {
        speedErrorDataSource.postValue(error)
    }

    fun showDurationError(error: String) {
        durationErrorDataSource.postValue(error)
    }

    fun showCaloriesError(error: String) {
        caloriesErrorDataSource.postValue(error)
    }

    /**
     * Posts into heartRateErrorDataSource, which bind routes to view::showHrError.
     */
    fun showHrError(error: String) {
        heartRateErrorDataSource.postValue(error)
    }

    fun showCumulPlusError(error: String) {
        cumulPlusErrorDataSource.postValue(error)
    }

    fun showCumulMinusError(error: String) {
        cumulMinusErrorDataSource.postValue(error)
    }

    fun showProgress(inProgress: Boolean) {
        progressStateSource.postValue(inProgress)
    }

    //region bind
    override fun bind(view: ManualSessionDetailsView) {
        // Runs the base binding before any observer in this class is registered.
        super.bind(view)

        // the view is expected to be a lifecycle-aware screen
        val owner = view as LifecycleOwner

        // The cast above throws ClassCastException when the view is not a LifecycleOwner, before
        // any holder is observed. Every observe call then takes that owner together with a
        // reference to a method on the same view.
        saveButtonVisibilitySource.observe(owner, view::showSaveButtonVisible)
        saveButtonEnabledSource.observe(owner, view::showSaveButtonEnabled)
        editControlsVisibilitySource.observe(owner, view::showEditControls)

        // The field flags are wired here, separately from the session values that follow; each
        // flag goes to the view method with the same name as its setter.
        distanceFieldDataSource.observe(owner, view::showDistanceField)
        cumulPlusFieldDataSource.observe(owner, view::showCumulPlusField)
        cumulMinusFieldDataSource.observe(owner, view::showCumulMinusField)
        caloriesFieldDataSource.observe(owner, view::showCaloriesField)
        heartRateFieldDataSource.observe(owner, view::showHeartRateField)

        // These session-value holders are wired to the view methods that receive them; title,
        // date, time and duration go to showSession* methods, and the remaining values go to
        // methods with the same names as their setters.
        sessionTitleSource.observe(owner, view::showSessionTitle)
        sessionDateSource.observe(owner, view::showSessionDate)
        sessionTimeSource.observe(owner, view::showSessionTime)
        sessionDurationSource.observe(owner, view::showSessionDuration)
        sessionCaloriesSource.observe(owner, view::showCalories)
        sessionDistanceSource.observe(owner, view::showDistance)

        sessionCumulPlusSource.observe(owner, view::showCumulPlus)
        sessionCumulMinusSource.observe(owner, view::showCumulMinus)
        sessionHeartRateSource.observe(owner, view::showHeartRate)

        // Each error holder goes to the view method with the same name as its setter, including
        // heartRateErrorDataSource to showHrError.
        titleErrorDataSource.observe(owner, view::showTitleError)
        dateErrorDataSource.observe(owner, view::showDateError)
        timeErrorDataSource.observe(owner, view::showTimeError)
        durationErrorDataSource.observe(owner, view::showDurationError)
        speedErrorDataSource.observe(owner, view::showSpeedError)
        cumulPlusErrorDataSource.observe(owner, view::showCumulPlusError)
        cumulMinusErrorDataSource.observe(owner, view::showCumulMinusError)
        caloriesErrorDataSource.observe(owner, view::showCaloriesError)
        heartRateErrorDataSource.observe(owner, view::showHrError)

        // Progress is wired last; holders created at construction but never observed here would
        // never reach the view, so a new holder needs both a setter and a line in bind.
        progressStateSource.observe(owner, view::showProgress)
    }
    //endregion
}
