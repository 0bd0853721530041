package com.torrodex.coach.domain.entities.personalized

/**
 * A content of the personalized home with what its section adds to it (a date, a rating...).
 */
data class DCPersonalizedContentExtended<T>(val preview: DCPersonalizedContentPreview, val argument: T)
