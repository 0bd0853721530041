/*
 * Holds the shift screen's updates from the presenter in observable sources and delivers them to
 * whichever view is bound. The session range, chosen session, start date and button state go
 * through lastEventOf sources. The date picker request and the no-sessions and not-found signals
 * go through singleEventOf sources. bind observes every source with the view as its lifecycle
 * owner, so delivery follows that view's lifecycle.
 */
package com.torrodex.coach.presentation.main.coaching.plan.shift

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.extensions.Signal
import org.joda.time.LocalDate

/**
 * Presenter calls post values here and the bound ProgramShiftView receives them through the
 * observers registered in bind.
 */
class ProgramShiftViewModel : BaseViewModel<ProgramShiftView, ProgramShiftPresenter>() {

    /**
     * Session numbers and frequency travel as one pair, so the view always receives them together.
     */
    private val sessionRangeSource = lastEventOf<Pair<List<Int>, Int>>()
    private val startSessionSource = lastEventOf<Int>()
    private val startDateSource = lastEventOf<LocalDate>()
    private val buttonStateSource = lastEventOf<ProgramShiftView.ButtonState>()
    /**
     * The pair holds the picker's start date first and its minimum date second.
     */
    private val datePickerSource = singleEventOf<Pair<LocalDate, LocalDate>>()
    private val noSessionsSource = singleEventOf<Signal>()
    private val notFoundSource = singleEventOf<Signal>()

    fun sessionRangeRetrieved(sessionNumbers: List<Int>, frequency: Int) = sessionRangeSource.postValue(sessionNumbers to frequency)

    fun startSessionIndexChanged(index: Int) = startSessionSource.postValue(index)

    fun startDateChanged(date: LocalDate) = startDateSource.postValue(date)

    fun showPlanButtonEnabled(state: ProgramShiftView.ButtonState) = buttonStateSource.postValue(state)

    fun showDatePicker(startDate: LocalDate, minDate: LocalDate) = datePickerSource.postValue(startDate to minDate)

    /**
     * Signal carries no data; only the arrival of the event matters.
     */
    fun showNoSessionsError() = noSessionsSource.postValue(Signal)

    fun showNotFound() = notFoundSource.postValue(Signal)

    override fun bind(view: ProgramShiftView) {
        // The cast on the next line throws ClassCastException if the bound view is not a
        // LifecycleOwner.
        super.bind(view)
        // The view is expected to be a lifecycle-aware component (fragment/activity)
        val owner = view as LifecycleOwner
        // The range comes first so the adapter exists when the selected session is restored.
        sessionRangeSource.observe(owner) { view.sessionRangeRetrieved(it.first, it.second) }
        startSessionSource.observe(owner) { view.startSessionIndexChanged(it) }
        startDateSource.observe(owner) { view.startDateChanged(it) }
        buttonStateSource.observe(owner) { view.showPlanButtonEnabled(it) }
        // Unpacks the pair back into start date and minimum date, in the order showDatePicker
        // posted them.
        datePickerSource.observe(owner) { view.showDatePicker(it.first, it.second) }
        // The view method's name differs from the poster's: showNoSessionsError posts the signal
        // that triggers this call.
        noSessionsSource.observe(owner) { view.showNoSessionsForShiftError() }
        notFoundSource.observe(owner) { view.showNotFound() }
    }
}
