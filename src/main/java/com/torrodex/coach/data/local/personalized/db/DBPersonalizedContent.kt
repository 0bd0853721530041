package com.torrodex.coach.data.local.personalized.db

import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType

/**
 * One personalised content row; cacheName ties it to a DC24CacheEntry and type gives its content
 * kind.
 */
data class DBPersonalizedContent(
    val id: String,
    val brandId: Int,
    val title: String,
    val image: String,
    val priority: Long,
    val cacheName: DC24CacheEntry,
    val type: DCPersonalizedContentType
) {
    companion object {
        const val TABLE = "personalized_content"
    }

    object Column {
        const val ID = "id"
        const val BRAND = "brand"
        const val TITLE = "title"
        const val IMAGE = "image"
        const val PRIORITY = "priority"
        const val CACHE_NAME = "cache_entry"
        const val TYPE = "type"
    }
}
