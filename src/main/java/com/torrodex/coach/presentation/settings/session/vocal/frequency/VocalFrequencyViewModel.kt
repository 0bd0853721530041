package com.torrodex.coach.presentation.settings.session.vocal.frequency

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

/**
 * Keeps the screen state, so values set before a view binds reach it once it does.
 */
class VocalFrequencyViewModel : BaseViewModel<VocalFrequencyView, VocalFrequencyPresenter>() {

    private val timeSelectedSource = lastEventOf<Boolean>()
    private val majorValueSource = lastEventOf<Int>()
    private val minorValueSource = lastEventOf<Int>()
    private val distanceEnabledSource = lastEventOf<Boolean>()

    fun showTimeMode() = timeSelectedSource.postValue(true)

    fun showDistanceMode() = timeSelectedSource.postValue(false)

    fun setMajorValue(value: Int) = majorValueSource.postValue(value)

    fun setMinorValue(value: Int) = minorValueSource.postValue(value)

    fun setDistanceEnabled(enabled: Boolean) = distanceEnabledSource.postValue(enabled)

    override fun bind(view: VocalFrequencyView) {
        super.bind(view)
        val owner = view as LifecycleOwner
        // The controls are set up before the values, so a value is never kept above the new maximum.
        timeSelectedSource.observe(owner) { time -> if (time) view.showTimeControls() else view.showDistanceControls() }
        majorValueSource.observe(owner, view::showMajorValue)
        minorValueSource.observe(owner, view::showMinorValue)
        distanceEnabledSource.observe(owner, view::showDistanceEnabled)
    }
}
