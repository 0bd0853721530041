package com.torrodex.coach.domain.entities.coaching.common

/**
 * How a program or session is presented in the catalogue.
 */
data class Commercial(val photo: String, val description: String, val coachDescription: String, val imageDescription: String)
