package com.torrodex.coach.domain.error

/**
 * No dashboard configuration is known for the sport.
 */
class MissingDashboardConfigurationException(val sportId: Int) : RuntimeException("No dashboard configuration for sport $sportId")
