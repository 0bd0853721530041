package com.torrodex.coach.articles.catalog5

import com.torrodex.coach.articles.activity3.SessionKind
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.content2.ItemStatus
import java.util.Locale

/**
 * Holds the relevant catalog item data.
 *
 * NOTE: Remove properties that are loaded but not used
 *
 */
class CatalogItem(
    private val activityType: SessionKind,
    val modelId: String,
    private val brand: SportType,
    val frequency: Int,
    val title: String,
    private val language: Locale,
    val imageUrl: String,
    private val state: ItemStatus,
) {
    companion object {
        /**
         * Writable only from inside CatalogItem, which never assigns it, so it reads -100.
         */
        var defaultFrequency: Int = -100
            private set
    }
}
