/*
 * Names the two horizontal directions a chart drag reports.
 */
package com.torrodex.coach.presentation.main.report.followup.chart.weight.gesture

enum class ScrollDirection {
    LEFT,
    RIGHT,
}
