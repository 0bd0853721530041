/*
 * Relays heart-rate values from the presenter to the view through five LiveDataWrapper sources,
 * each created by lastEventOf(). The presenter calls the show methods, which post to the matching
 * source, and bind() subscribes the view to every source under its own lifecycle, so updates reach
 * the view only after bind has run.
 */
package com.torrodex.coach.presentation.dashboard.tabs.heartrate

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem

class HeartRateViewModel : BaseViewModel<HeartRateView, HeartRatePresenter>() {

    private val availabilitySource: LiveDataWrapper<Boolean> = lastEventOf()
    private val textSource: LiveDataWrapper<DashboardValueItem> = lastEventOf()
    private val ratioSource: LiveDataWrapper<DashboardValueItem> = lastEventOf()
    private val valueSeekSource: LiveDataWrapper<Int> = lastEventOf()
    private val zoneSource: LiveDataWrapper<HeartRateZone?> = lastEventOf()

    fun showAvailability(value: Boolean) = availabilitySource.postValue(value)

    fun showCurrentValue(value: DashboardValueItem) = textSource.postValue(value)

    fun showCurrentRatio(value: DashboardValueItem) = ratioSource.postValue(value)

    fun showCurrentValueSeek(progress: Int) = valueSeekSource.postValue(progress)

    fun showCurrentZone(zone: HeartRateZone?) = zoneSource.postValue(zone)

    override fun bind(view: HeartRateView) {
        super.bind(view)
        // The view doubles as the lifecycle owner, so any HeartRateView passed here must also
        // implement LifecycleOwner, or this cast throws ClassCastException.
        val owner = view as LifecycleOwner
        availabilitySource.observe(owner) { view.showAvailability(it) }
        textSource.observe(owner) { view.showCurrentValue(it) }
        ratioSource.observe(owner) { view.showCurrentRatioValue(it) }
        valueSeekSource.observe(owner) { view.showCurrentValueSeek(it) }
        // The zone is the only nullable value, and the only source observed with observeUnsafe
        // rather than observe.
        zoneSource.observeUnsafe(owner) { view.showCurrentZone(it) }
    }
}
