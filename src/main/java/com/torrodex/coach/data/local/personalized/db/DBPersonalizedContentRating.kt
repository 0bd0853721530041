package com.torrodex.coach.data.local.personalized.db

/**
 * Stored rating and count for the content identified by resourceId.
 */
data class DBPersonalizedContentRating(
    val id: String,
    val resourceId: String,
    val rating: Double,
    val count: Long
) {
    companion object {
        const val TABLE = "personalized_content_rating"
    }

    object Column {
        const val ID = "id"
        const val RESOURCE_ID = "resource_id"
        const val RATING = "rating"
        const val COUNT = "count"
    }
}
