/*
 * Sits between CurvePresenter and CurveView. The presenter writes values through the setters, and
 * bindView connects each holder to the matching view method, so updates reach the view only
 * through those observers.
 */
package com.torrodex.coach.articles.heartratecurve

import com.torrodex.coach.presentation.main.report.module.stats.curve.ProgressDetail

import com.torrodex.coach.presentation.main.report.module.stats.curve.CurveData

import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.dialog2.LiveDataFactory
import com.torrodex.coach.articles.domain.Metric
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class CurveViewModel : BaseViewPresenter<CurveView, CurvePresenter>() {

    /**
     * Progression indicator
     */
    private val thumbPosition = LiveDataFactory.refreshableOf<Int>(this)

    /**
     * The thumb position uses a refreshable holder from LiveDataFactory, while these four use
     * singleEventOf; all five are bound to the view in bindView.
     */
    private val metricRelay = singleEventOf<Metric>()
    private val curveDataRelay = singleEventOf<CurveData>()
    private val progressDetailRelay = singleEventOf<ProgressDetail>()
    private val heartRateZoneRelay = singleEventOf<HeartRateZone>()

    override fun bindView(view: CurveView) {
        // The base binding runs before the five observers are attached, and each observer calls a
        // view method reference directly.
        super.bindView(view)
        thumbPosition.observeLogged(view, view::moveThumb)
        metricRelay.observeLogged(view, view::onMetricChanged)
        curveDataRelay.observeLogged(view, view::showCurveData)
        progressDetailRelay.observeLogged(view, view::showProgressDetail)
        heartRateZoneRelay.observeLogged(view, view::onProgressHeartRateZoneChanged)
    }

    fun setThumbPosition(position: Int) {
        thumbPosition.value = position
    }

    fun setMetric(metric: Metric) {
        metricRelay.value = metric
    }

    fun setHeartRateZone(heartRateZone: HeartRateZone) {
        heartRateZoneRelay.value = heartRateZone
    }

    fun setCurveData(curveData: CurveData) {
        curveDataRelay.value = curveData
    }

    fun setProgressDetail(progressDetail: ProgressDetail) {
        progressDetailRelay.value = progressDetail
    }

}
