package com.torrodex.coach.domain.entities.coaching.common

/**
 * The picture and texts that present a program or a session in the catalogue.
 */
data class Commercial(
    val photo: String,
    val description: String,
    val coachDescription: String,
    val imageDescription: String
)
