package com.torrodex.coach.domain.entities

/**
 * The stored identity of the user (or guest), without the measures. birthDate is in milliseconds,
 * 0 when unknown.
 */
data class UserDto(
    val firstName: String,
    val lastName: String,
    val email: String,
    val isMale: Boolean,
    val birthDate: Long,
    val isGuest: Boolean
)
