package com.torrodex.coach.domain.entities.image

/**
 * The gender the welcome images are chosen for.
 */
enum class Gender {
    LADY,
    GENTLEMAN
}
