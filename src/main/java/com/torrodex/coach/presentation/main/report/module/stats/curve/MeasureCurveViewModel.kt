/*
 * Holds one observable source for each kind of curve update. The presenter writes values into
 * these sources, and bind routes each source to the matching view method, using the view as the
 * lifecycle owner. The thumb position uses a single-event wrapper, while the metric, curve data,
 * progress detail and heart-rate zone keep their latest value.
 */
package com.torrodex.coach.presentation.main.report.module.stats.curve

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper

class MeasureCurveViewModel : BaseViewModel<MeasureCurveView, MeasureCurvePresenter>() {

    private val thumbProgressSource: SingleEventLiveDataWrapper<Int> = singleEventOf<Int>()
    private val curveDateSource: LiveDataWrapper<CurveData> = lastEventOf<CurveData>()
    private val progressDetailSource: LiveDataWrapper<ProgressDetail> = lastEventOf<ProgressDetail>()
    private val metricSource: LiveDataWrapper<Metric> = lastEventOf<Metric>()
    private val heartRateZoneSource: LiveDataWrapper<HeartRateZone> = lastEventOf<HeartRateZone>()

    fun moveThumb(progress: Int) {
        thumbProgressSource.postValue(progress)
    }

    fun showCurveData(curveData: CurveData) {
        curveDateSource.postValue(curveData)
    }

    fun showProgressDetail(progressDetail: ProgressDetail) {
        progressDetailSource.postValue(progressDetail)
    }

    fun onProgressHeartRateZoneChanged(heartRateZone: HeartRateZone) {
        heartRateZoneSource.postValue(heartRateZone)
    }

    fun onMetricChanged(metric: Metric) {
        metricSource.postValue(metric)
    }

    /**
     * The view must also be a LifecycleOwner; otherwise the cast throws a ClassCastException. The
     * observers are registered in a fixed order: thumb, metric, curve data, progress detail, then
     * heart-rate zone.
     */
    override fun bind(view: MeasureCurveView) = super.bind(view).apply {
        val owner = view as LifecycleOwner
        // Built with singleEventOf rather than lastEventOf, unlike the four sources below.
        thumbProgressSource.observe(owner) { view.moveThumb(it) }
        metricSource.observe(owner) { view.onMetricChanged(it) }
        curveDateSource.observe(owner) { view.showCurveData(it) }
        progressDetailSource.observe(owner) { view.showProgressDetail(it) }
        heartRateZoneSource.observe(owner) { view.onProgressHeartRateZoneChanged(it) }
    }
}
