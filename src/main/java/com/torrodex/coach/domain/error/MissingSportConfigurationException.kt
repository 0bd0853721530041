package com.torrodex.coach.domain.error

/**
 * Thrown when the sports configuration has no entry for a sport id.
 */
class MissingSportConfigurationException(sportId: Int) : Exception("No configuration for sport $sportId")
