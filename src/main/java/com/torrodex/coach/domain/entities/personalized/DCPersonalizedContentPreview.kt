package com.torrodex.coach.domain.entities.personalized

import com.torrodex.coach.domain.coaching.DCBrand

/**
 * One content of the personalized home, at its place (priority) in its section.
 */
data class DCPersonalizedContentPreview(
    val id: String,
    val brand: DCBrand,
    val title: String,
    val image: String,
    val priority: Long,
    val type: DCPersonalizedContentType
) {
    val sportId: Int get() = brand.sportId
}
