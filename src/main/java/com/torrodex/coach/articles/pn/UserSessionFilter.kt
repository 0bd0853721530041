/*
 * Holds optional criteria for listing user sessions: created-date sort order, allowed statuses and
 * types, a createdAfter time, and a distinctByModelId flag that defaults to false.
 */
package com.torrodex.coach.articles.pn

import com.torrodex.coach.articles.programs2.ItemStatus
import com.torrodex.coach.articles.programs2.ItemType
import org.joda.time.DateTime

data class UserSessionFilter(
        val sortByCreatedDate: SortOrder? = null,
        val filterByStatuses: List<ItemStatus>? = null,
        val filterByTypes: List<ItemType>? = null,
        val createdAfter: DateTime? = null,
        val distinctByModelId: Boolean = false
)
