package com.torrodex.coach.presentation.main.report.module.summary

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.presentation.common.base.BaseView

interface SummaryView : BaseView {

    /**
     * Receives the whole bundle each time; the fragment rebuilds its grid per call.
     */
    fun showSummary(summary: DCMeasureBundle)
}
