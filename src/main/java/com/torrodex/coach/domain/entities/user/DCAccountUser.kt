/*
 * Holds account profile fields; all are nullable except birthdate, which defaults to zero.
 */
package com.torrodex.coach.domain.entities.user

data class DCAccountUser(
        val email: String? = null,
        val firstName: String? = null,
        val gender: UserGender? = null,
        val birthdate: Long = 0,
        val lastName: String? = null
)
