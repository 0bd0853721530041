/*
 * Runs the same load and save flow as the coordinator, but expressed as state updates in an
 * action-driven view model. dispatchAction sends Load to a reload. It sends SetDecimalValue to an
 * assignment of valuePicked, which saves at once, and SetStateValue to an update of the activity
 * state's title. Loaded values become Success. A successful save saves the cached user and becomes
 * Idle, and a failed save becomes Error.
 */
package com.torrodex.coach.articles.valuepicker

import com.torrodex.coach.articles.combining.CacheCombiner
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.home.UserProfileCache
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.viewmodel.BaseViewModel
import kotlin.properties.Delegates

abstract class ValuePickerViewModel(
    private val schedulers: SchedulersWrapper,
    private val userProfileEntry: UserProfileCache,
    private val errorHandler: ErrorPresentationHandler,
    private val stateManager: ActivityStateManager,
    initialState: ValuePickerState
) : BaseViewModel<ValuePickerState, ValuePickerAction>(initialState) {

    // Every newly picked value is saved right away
    private var valuePicked: Float by Delegates.observable(-1f) { _, _, newValue ->
        saveValues(newValue)
    }

    protected abstract fun getCurrentValue(): Single<Float>

    protected abstract fun getHighBound(): Single<Int>

    protected abstract fun getLowBound(): Single<Int>

    protected abstract fun createSaveRequest(value: Float): Completable

    override fun dispatchAction(action: ValuePickerAction) {
        when (action) {
            // A Load action first reports a load error through the handler, then requests the
            // values again.
            ValuePickerAction.Load -> handleLoadError()
            is ValuePickerAction.SetDecimalValue -> setDecimalValue(action.integer, action.decimal)
            is ValuePickerAction.SetStateValue -> applyStateValue(action.value)
        }
    }

    private fun applyStateValue(value: Int) {
        val currentState = stateManager.state
        // The copy keeps every other field of the activity state and replaces only the title.
        stateManager.state = currentState.copy(title = value)
    }

    /**
     * The decimal is read as tenths, so integer 5 with decimal 12 gives 5 + 1.2 = 6.2. Each
     * assignment triggers a save.
     */
    private fun setDecimalValue(integer: Int, decimal: Int) {
        // e.g. 5 decimal 2 -> 5.2f
        valuePicked = integer + decimal / 10f
    }

    private fun handleLoadError() {
        // The report is made every time before the reload, not only after a failed load.
        errorHandler.reportLoadError(logger = logger)
        requestCurrentValue()
    }

    protected open fun onFinish() {
        resetAndClose()
    }

    private fun resetAndClose() {
        userProfileEntry.saveCachedUser()
        // Idle replaces any earlier Success or Error state once the save has finished.
        updateState { ValuePickerState.Idle }
    }

    private fun requestCurrentValue() {
        // The combined result is ordered as current value, low bound, high bound, and it is stored
        // in that order in Success.
        CacheCombiner.combine(getCurrentValue(), getLowBound(), getHighBound())
            .observeOn(schedulers.main())
            .subscribe(
                { updateState { ValuePickerState.Success(Triple(it.first, it.second, it.third)) } },
                { errorHandler.reportUnexpected(it, "requestCurrentValue()") }
            )
            .also { disposables.add(it) }
    }

    /**
     * Unlike the coordinator, a failed save does not go to the error handler. It becomes an Error
     * state with a fixed message.
     */
    private fun saveValues(value: Float) {
        createSaveRequest(value)
            .observeOn(schedulers.main())
            .subscribe(
                { onFinish() },
                { showError("Can't save values") }
            )
            .also { disposables.add(it) }
    }

    /**
     * This is public, so callers outside the view model can also move it into the Error state.
     */
    fun showError(message: String) {
        updateState { ValuePickerState.Error(message) }
    }

    companion object
}
