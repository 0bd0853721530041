package com.torrodex.coach.domain.entities.image

/**
 * The three picture formats the sport image service serves: welcome pictures, sport pictures for a
 * gender, and plain sport pictures.
 */
enum class ImageType {
    TYPE_1,
    TYPE_2,
    TYPE_3
}
