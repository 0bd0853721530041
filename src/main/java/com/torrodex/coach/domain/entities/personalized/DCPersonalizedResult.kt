package com.torrodex.coach.domain.entities.personalized

/**
 * The content of one cache entry with its meta.
 */
data class DCPersonalizedResult<T>(val meta: DCPersonalizedMeta, val data: T?)
