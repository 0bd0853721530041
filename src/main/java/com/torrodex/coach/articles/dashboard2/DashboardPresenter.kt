/*
 * Keeps the latest heart-rate dashboard state in five observable holders: the setters post
 * availability, value, ratio value, seek position and zone into them, and attachView subscribes
 * the view's matching show methods. Each holder feeds exactly one view method.
 */
package com.torrodex.coach.articles.dashboard2

import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.dashboard.DashboardValueItem
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class DashboardPresenter : BaseViewPresenter<HeartRateView, HeartRateRouter>() {

    private val availability = refreshableLiveData<Boolean>()

    private val currentValue = refreshableLiveData<DashboardValueItem>()

    private val currentRatioValue = refreshableLiveData<DashboardValueItem>()

    private val currentValueSeek = refreshableLiveData<Int>()

    /**
     * Nullable, so a null zone can be posted and passed through to showCurrentZone.
     */
    private val currentZone = refreshableLiveData<HeartRateZone?>()

    /**
     * The superclass attach runs first; the view then serves as the lifecycle owner for every
     * subscription.
     */
    override fun attachView(view: HeartRateView) = super.attachView(view).also {
        view.apply {
            availability.observeLogged(this, ::showAvailability)
            currentValue.observeLogged(this, ::showCurrentValue)
            currentRatioValue.observeLogged(this, ::showCurrentRatioValue)
            currentValueSeek.observeLogged(this, ::showCurrentValueSeek)
            currentZone.observe(this, ::showCurrentZone)
        }
    }

    fun setAvailability(available: Boolean) = availability.postValue(available)

    fun setCurrentRatioValue(ratioValue: DashboardValueItem) = currentRatioValue.postValue(ratioValue)

    fun setCurrentValue(value: DashboardValueItem) = currentValue.postValue(value)

    fun setCurrentValueSeek(seek: Int) = currentValueSeek.postValue(seek)

    fun setCurrentZone(zone: HeartRateZone?) = currentZone.postValue(zone)

}
