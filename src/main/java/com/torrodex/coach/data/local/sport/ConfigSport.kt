package com.torrodex.coach.data.local.sport

/**
 * Config model for a sport.
 */
data class ConfigSport(
    val id: Int,
    val isIndoor: Boolean,
    val name: String
)
