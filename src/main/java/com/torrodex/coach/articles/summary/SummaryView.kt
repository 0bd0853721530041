/*
 * Contract that lets the summary screen receive the metrics bundle it displays.
 */
package com.torrodex.coach.articles.summary

import com.torrodex.coach.domain.entities.DCMeasureBundle
import com.torrodex.coach.articles.mvp.ScreenView

interface SummaryView : ScreenView {
    fun showSummary(summary: DCMeasureBundle)
}
