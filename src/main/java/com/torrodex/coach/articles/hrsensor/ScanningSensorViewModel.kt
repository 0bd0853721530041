/*
 * Keeps scan progress and results in refreshable live data, which the attached view receives
 * through showProgress and showResults. A proceed request becomes an event that calls the view's
 * proceed when it is observed.
 */
package com.torrodex.coach.articles.hrsensor

import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.articles.events.EmptyEvent
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ScanningSensorViewModel: BaseViewPresenter<ScanningSensorView, HeartRateSensorScanPresenter>(),
        BlePermissionViewModel {

    private val progressState = refreshableLiveData<Float>()
    private val resultsState = refreshableLiveData<List<HrSensor>>()
    private val scanAction = singleEventOf<Any>()

    /**
     * Binds all three observers on each attach, with the view as the lifecycle owner.
     */
    override fun attachView(view: ScanningSensorView) {
        super.attachView(view)
        progressState.observe(view, view::showProgress)
        resultsState.observe(view, view::showResults)
        scanAction.observe(view) { view.proceed() }
    }

    override fun proceed() = scanAction.emit(EmptyEvent)

    fun updateProgress(progress: Float) = progressState.postValue2(progress)
    fun updateResults(results: List<HrSensor>) = resultsState.postValue2(results)

}
