/*
 * Screen contract that the curve view model drives: each method receives one kind of update (curve
 * data, heart rate zone, progress detail, current metric or thumb position) from an observer set
 * up in CurveViewModel.bindView.
 */
package com.torrodex.coach.articles.heartratecurve

import com.torrodex.coach.presentation.main.report.module.stats.curve.ProgressDetail

import com.torrodex.coach.presentation.main.report.module.stats.curve.CurveData

import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.domain.Metric
import com.torrodex.coach.articles.mvp.ScreenView

interface CurveView : ScreenView {

    fun showCurveData(curveData: CurveData)

    fun onProgressHeartRateZoneChanged(heartRateZone: HeartRateZone)

    fun showProgressDetail(detail: ProgressDetail)

    fun onMetricChanged(metric: Metric)

    fun moveThumb(progress: Int)

}
