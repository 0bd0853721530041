/*
 * Holds optional criteria for listing user programs: created-date sort order, a createdAfter time
 * and allowed statuses, all defaulting to null.
 */
package com.torrodex.coach.articles.pn

import com.torrodex.coach.articles.programs2.ItemStatus
import org.joda.time.DateTime

data class UserProgramFilter(
        val sortByCreatedDate: SortOrder? = null,
        val createdAfter: DateTime? = null,
        val filterByStatuses: List<ItemStatus>? = null
)
