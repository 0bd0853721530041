/*
 * Calls a measure curve screen takes: the thumb's progress, a changed metric, the curve's data, a
 * progress detail and a heart rate zone.
 */
package com.torrodex.coach.presentation.main.report.module.stats.curve

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseView

interface MeasureCurveView : BaseView {

    fun moveThumb(progress: Int)

    fun onMetricChanged(metric: Metric)

    fun showCurveData(curveData: CurveData)

    fun showProgressDetail(progressDetail: ProgressDetail)

    fun onProgressHeartRateZoneChanged(heartRateZone: HeartRateZone)
}
