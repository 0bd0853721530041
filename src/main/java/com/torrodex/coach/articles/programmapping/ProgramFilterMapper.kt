/*
 * Turns a user program filter into the data layer's ProgramFilter and applies the created-after
 * condition locally to fetched programs. buildFilter carries only sort order and statuses, while
 * filterPrograms handles only createdAfter, so honouring a whole filter takes both calls. Domain
 * enums are mapped value by value.
 */
package com.torrodex.coach.articles.programmapping

import com.torrodex.coach.articles.pn.SortOrder
import com.torrodex.coach.articles.pn.UserProgramFilter
import com.torrodex.coach.articles.programs2.ItemStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.StdCoachingStatus
import com.torrodex.coach.sportstrackingdata.entities.user.coaching.program.StdProgram
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.ProgramFilter
import org.joda.time.DateTime

internal object ProgramFilterMapper {

    /**
     * Returns null for a null filter. A null sortOrder or null statuses is simply not set on the
     * builder, so a filter with neither gives a builder with no sort or status settings.
     */
    fun buildFilter(filter: UserProgramFilter?): ProgramFilter? {
        return filter?.let {
            ProgramFilter.builder {
                it.sortOrder?.let { sortOrder ->
                    sortCreatedAt(toFilterOrder(sortOrder))
                }
                // An empty statuses list is not skipped: status is still called, with an empty
                // list.
                it.filterByStatuses?.let { statuses ->
                    val stdStatuses = statuses.map { status -> toStdStatus(status) }
                    status(stdStatuses)
                }
            }
        }
    }

    fun filterPrograms(
        userPrograms: List<StdProgram>,
        filter: UserProgramFilter
    ): List<StdProgram> {
        return userPrograms
            .asSequence()
            .let {
                // Without createdAfter the programs pass through unchanged and in input order.
                when {
                    filter.createdAfter != null -> it.filterByStartDate(filter.createdAfter)
                    else -> it
                }
            }
            .toList()
    }

    private fun Sequence<StdProgram>.filterByStartDate(startCreatedDate: DateTime): Sequence<StdProgram> {
        // Keeps only programs whose createdAt satisfies f against the given start date, preserving
        // their order.
        return filter { userProgram -> userProgram.createdAt.f(startCreatedDate) }
    }

    private fun toStdStatus(status: ItemStatus): StdCoachingStatus {
        return when (status) {
            ItemStatus.PENDING -> StdCoachingStatus.PENDING
            ItemStatus.PROCESSING -> StdCoachingStatus.PROCESSING
            ItemStatus.COMPLETED -> StdCoachingStatus.COMPLETED
            ItemStatus.CANCELLED -> StdCoachingStatus.CANCELLED
            ItemStatus.UNKNOWN -> StdCoachingStatus.UNKNOWN
        }
    }

    private fun toFilterOrder(order: SortOrder): FilterOrder {
        return when (order) {
            SortOrder.ASCENDING -> FilterOrder.ASCENDING
            SortOrder.DESCENDING -> FilterOrder.DESCENDING
        }
    }
}
