package com.torrodex.coach.articles.coaching7

internal data class DBProgramPlanWeek(
        val programId: String,
        val index: Int,
        val firstDay: Int,
        val weekdays: String,
        val sessions: String
) {

    companion object {

        /**
         * Joins with commas and no spaces, e.g. [1, 3, 5] becomes "1,3,5".
         */
        fun encodeSessions(sessions: IntArray) = sessions.joinToString(",")

        fun encodeWeekdays(weekdays: IntArray) = weekdays.joinToString(",")
    }

    /**
     * Parsed again on every access. Each non-empty item must be an integer, or toInt throws
     * NumberFormatException.
     */
    val sessionList: IntArray
        get() = sessions.split(",").filter { it.isNotEmpty() }.map { it.toInt() }.toIntArray()

    val weekdayList: IntArray
        get() = weekdays.split(",").filter { it.isNotEmpty() }.map { it.toInt() }.toIntArray()
}
