/*
 * Holds the frequency screen's display state in four live-data fields that the presenter sets.
 * attachView subscribes the view to each field, so every new value is forwarded to the matching
 * view method.
 */
package com.torrodex.coach.articles.vocalfrequency

import com.torrodex.coach.articles.livedata.RefreshableLiveData
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class FrequencyViewModel :
    BaseViewPresenter<FrequencyView, FrequencyPresenter>() {

    private val timeSelected: RefreshableLiveData<Boolean> = this.createLiveData<Boolean>()
    private val majorValue: RefreshableLiveData<Int> = this.createLiveData<Int>()
    private val minorValue: RefreshableLiveData<Int> = this.createLiveData<Int>()
    private val distanceEnabled: RefreshableLiveData<Boolean> = this.createLiveData<Boolean>()

    override fun attachView(view: FrequencyView) {
        super.attachView(view)
        // A true value shows the time controls, and any other value shows the distance controls.
        timeSelected.observeLogged(view) { selected ->
            when (selected) {
                true -> view.showTimeControls()
                else -> view.showDistanceControls()
            }
        }
        majorValue.observeLogged(view) { value ->
            view.showMajorValue(value)
        }
        minorValue.observeLogged(view) { value ->
            view.showMinorValue(value)
        }
        distanceEnabled.observeLogged(view) { enabled ->
            view.showDistanceEnabled(enabled)
        }
    }

    /**
     * showTimeMode and showDistanceMode both write the single timeSelected flag, so the view
     * follows whichever was called last.
     */
    fun showTimeMode() {
        timeSelected.value = true
    }

    fun showDistanceMode() {
        timeSelected.value = false
    }

    fun setMajorValue(value: Int) {
        majorValue.value = value
    }

    fun setMinorValue(value: Int) {
        minorValue.value = value
    }

    fun setDistanceEnabled(enabled: Boolean) {
        distanceEnabled.value = enabled
    }
}
