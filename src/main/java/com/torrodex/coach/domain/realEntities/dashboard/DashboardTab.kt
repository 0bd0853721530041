package com.torrodex.coach.domain.realEntities.dashboard

/**
 * A page of the activity dashboard. The ordinal is saved across recreation, so keep the order.
 */
enum class DashboardTab {
    COACHING,
    METRICS,
    HEART_RATE,
    MAP
}
