/*
 * Holds the state of a session edit form and forwards it to an ArticleFormWriter view. Callers
 * change the form only through the setters, and each setter just posts a value into its own
 * holder. The view receives those values through the observers that attachView registers. Form
 * values, button states, edit controls and progress use holders made by newLiveData. Field
 * visibility, per-field errors and the reset signal use holders made by singleEventOf.
 */
package com.torrodex.coach.articles.duration

import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Each setter writes to exactly one holder, and each holder is bound to one view call in
 * attachView. A new form field therefore needs three matching parts: a holder, a setter and an
 * observer line.
 */
class SessionEditPresenter : BaseViewPresenter<ArticleFormWriter, ManualSessionPresenter>() {
    private val saveButtonVisible = newLiveData<Boolean>()
    private val saveButtonEnabled = newLiveData<Boolean>()
    /**
     * The value posted here is never read; the observer only uses its arrival as the signal to
     * clear the form.
     */
    private val resetEvent = singleEventOf<PermissionDefaults>()
    private val editControls = newLiveData<Boolean>()
    private val sessionTitle = newLiveData<String>()
    private val sessionDate = newLiveData<LocalDate>()
    private val sessionTime = newLiveData<LocalTime>()
    /**
     * Packs an item index and its checked flag into one Pair, so a single holder can carry both
     * arguments that setItemChecked needs.
     */
    private val indexedFlag = newLiveData<Pair<Int, Boolean>>()
    private val calories = newLiveData<Double>()
    /**
     * Kept as a String, unlike the other numeric fields, so whatever text the caller formats
     * reaches showDistance unchanged.
     */
    private val distance = newLiveData<String>()
    private val cumulPlus = newLiveData<Double>()
    private val cumulMinus = newLiveData<Double>()
    private val heartRate = newLiveData<Double>()

    /**
     * The visibility toggles for the optional measurement fields are held apart from those fields'
     * values, so a field can be hidden while it still keeps a value.
     */
    private val distanceFieldVisible = singleEventOf<Boolean>()
    private val cumulPlusFieldVisible = singleEventOf<Boolean>()
    private val cumulMinusFieldVisible = singleEventOf<Boolean>()
    private val caloriesFieldVisible = singleEventOf<Boolean>()
    private val heartRateFieldVisible = singleEventOf<Boolean>()

    /**
     * Each field has its own error holder, so posting one error never replaces the message shown
     * for another field.
     */
    private val titleError = singleEventOf<String>()
    private val dateError = singleEventOf<String>()
    private val timeError = singleEventOf<String>()
    private val durationError = singleEventOf<String>()
    private val speedError = singleEventOf<String>()
    private val cumulPlusError = singleEventOf<String>()
    private val cumulMinusError = singleEventOf<String>()
    private val caloriesError = singleEventOf<String>()
    private val heartRateError = singleEventOf<String>()

    private val progressVisible = newLiveData<Boolean>()

    /**
     * Binds every state holder to the matching view method.
     */
    override fun attachView(view: ArticleFormWriter) {
        // super.attachView runs before any observer is registered, so the base presenter is set up
        // with this view first.
        super.attachView(view)
        saveButtonVisible.observeLogged(view, view::showSaveButtonVisible)
        saveButtonEnabled.observeLogged(view, view::showSaveButtonEnabled)
        resetEvent.observeLogged(view) { view.clearForm() }
        editControls.observeLogged(view, view::showEditControls)
        distanceFieldVisible.observeLogged(view, view::showDistanceField)
        cumulPlusFieldVisible.observeLogged(view, view::showCumulPlusField)
        cumulMinusFieldVisible.observeLogged(view, view::showCumulMinusField)
        caloriesFieldVisible.observeLogged(view, view::showCaloriesField)
        heartRateFieldVisible.observeLogged(view, view::showHeartRateField)
        sessionTitle.observeLogged(view, view::showSessionTitle)
        sessionDate.observeLogged(view, view::showSessionDate)
        sessionTime.observeLogged(view, view::showSessionTime)
        // For example, setIndexedFlag(2, true) posts the pair (2, true), and this observer then
        // calls view.setItemChecked(2, true).
        indexedFlag.observeLogged(view) {
            view.setItemChecked(it.first, it.second)
        }
        calories.observeLogged(view, view::showCalories)
        distance.observeLogged(view, view::showDistance)
        cumulPlus.observeLogged(view, view::showCumulPlus)
        cumulMinus.observeLogged(view, view::showCumulMinus)
        heartRate.observeLogged(view, view::showHeartRate)

        titleError.observeLogged(view, view::showTitleError)
        dateError.observeLogged(view, view::showDateError)
        timeError.observeLogged(view, view::showTimeError)
        durationError.observeLogged(view, view::showDurationError)
        speedError.observeLogged(view, view::showSpeedError)
        cumulPlusError.observeLogged(view, view::showCumulPlusError)
        cumulMinusError.observeLogged(view, view::showCumulMinusError)
        caloriesError.observeLogged(view, view::showCaloriesError)
        // The heart-rate error is routed to showHrError, so the view method does not follow the
        // holder's name here.
        heartRateError.observeLogged(view, view::showHrError)
        progressVisible.observeLogged(view, view::showProgress)
    }

    /**
     * PermissionDefaults is passed as the value itself, and the observer in attachView turns its
     * arrival into view.clearForm().
     */
    fun reset() = resetEvent.postValue(PermissionDefaults)

    fun setCalories(value: Double) = calories.postValue(value)

    fun setCaloriesError(error: String) = caloriesError.postValue(error)

    fun setCaloriesFieldVisible(value: Boolean) = caloriesFieldVisible.postValue(value)

    fun setCumulMinus(value: Double) = cumulMinus.postValue(value)

    fun setCumulMinusError(error: String) = cumulMinusError.postValue(error)

    fun setCumulMinusFieldVisible(value: Boolean) = cumulMinusFieldVisible.postValue(value)

    fun setCumulPlus(value: Double) = cumulPlus.postValue(value)

    fun setCumulPlusError(error: String) = cumulPlusError.postValue(error)

    fun setCumulPlusFieldVisible(value: Boolean) = cumulPlusFieldVisible.postValue(value)

    fun setSessionDate(date: LocalDate) = sessionDate.postValue(date)

    fun setDateError(error: String) = dateError.postValue(error)

    fun setDistance(distance: String) = this.distance.postValue(distance)

    fun setDistanceFieldVisible(value: Boolean) = distanceFieldVisible.postValue(value)

    /**
     * The index and value are posted together as one pair, so the view always receives both of
     * them at once.
     */
    fun setIndexedFlag(index: Int, value: Boolean) = indexedFlag.postValue(index to value)

    fun setDurationError(error: String) = durationError.postValue(error)

    /**
     * The editControls holder is bound to showEditControls, so this flag reaches the view through
     * that method.
     */
    fun setEditControlsEnabled(value: Boolean) = editControls.postValue(value)

    fun setHeartRate(value: Double) = heartRate.postValue(value)

    fun setHeartRateError(error: String) = heartRateError.postValue(error)

    fun setHeartRateFieldVisible(value: Boolean) = heartRateFieldVisible.postValue(value)

    fun setProgressVisible(value: Boolean) = progressVisible.postValue(value)

    fun setSaveButtonEnabled(value: Boolean) = saveButtonEnabled.postValue(value)

    fun setSaveButtonVisible(value: Boolean) = saveButtonVisible.postValue(value)

    fun setSessionTitle(title: String) = sessionTitle.postValue(title)

    fun setSpeedError(error: String) = speedError.postValue(error)

    fun setSessionTime(time: LocalTime) = sessionTime.postValue(time)

    fun setTimeError(error: String) = timeError.postValue(error)

    fun setTitleError(error: String) = titleError.postValue(error)
}
