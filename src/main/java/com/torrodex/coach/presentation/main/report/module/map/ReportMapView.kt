package com.torrodex.coach.presentation.main.report.module.map

import androidx.annotation.ColorRes
import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.presentation.common.base.BaseView

/**
 * Screen contract of the report map: the route, its start and end markers, and the highlighted
 * position and stretch.
 */
interface ReportMapView : BaseView {

    fun showStartPosition(location: DCLocation)

    fun showEndPosition(location: DCLocation)

    fun highlightPosition(location: DCLocation, @ColorRes colorRes: Int)

    fun removeHighlightPosition()

    fun highlightPath(locations: List<DCLocation>)

    fun removeHighlightPath()

    fun showPath(locations: List<DCLocation>)
}
