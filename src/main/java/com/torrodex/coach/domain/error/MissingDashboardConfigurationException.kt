package com.torrodex.coach.domain.error

/**
 * Thrown when the dashboard configuration has no entry for a sport id.
 */
class MissingDashboardConfigurationException(sportId: Int) : Exception("No dashboard configuration for sport $sportId")
