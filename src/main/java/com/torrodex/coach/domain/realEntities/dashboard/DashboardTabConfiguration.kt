/*
 * Holds the dashboard tab lists for portrait and for fullscreen layout.
 */
package com.torrodex.coach.domain.realEntities.dashboard

data class DashboardTabConfiguration(val portrait: List<DashboardTab>, val fullscreen: List<DashboardTab>)
