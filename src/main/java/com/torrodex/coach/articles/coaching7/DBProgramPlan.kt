/*
 * Stores one program plan in flat form: dates as epoch milliseconds and training days as
 * comma-joined text.
 */
package com.torrodex.coach.articles.coaching7

internal data class DBProgramPlan(
        val programId: String,
        val token: String?,
        val frequency: Int,
        val startDate: Long,
        val notificationDayBefore: Boolean,
        val notificationSameDay: Boolean,
        val schedule: Boolean,
        val days: String,
        val timestamp: Long,
        val language: String,
        val toDelete: Boolean,
        val hasBeenStarted: Boolean
) {
    /**
     * These are declared in the body, so equals, hashCode and copy ignore sessions and weeks, and
     * a copy starts with empty lists.
     */
    var sessions: List<DBProgramPlanEntry> = emptyList()

    var weeks: List<DBProgramPlanWeek> = emptyList()

    companion object
}
