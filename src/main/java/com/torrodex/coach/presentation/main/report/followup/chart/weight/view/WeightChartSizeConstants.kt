/*
 * These are the line width and dot radius used when styling the weight chart data set.
 */
package com.torrodex.coach.presentation.main.report.followup.chart.weight.view

internal const val WEIGHT_CHART_LINE_WIDTH = 6f
internal const val WEIGHT_CHART_CIRCLE_RADIUS = 10f
