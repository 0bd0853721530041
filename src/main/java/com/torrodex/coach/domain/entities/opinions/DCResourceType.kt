package com.torrodex.coach.domain.entities.opinions

/**
 * The kinds of content that have reviews.
 */
enum class DCResourceType {
    ARTICLE,
    PROGRAM,
    SESSION
}
