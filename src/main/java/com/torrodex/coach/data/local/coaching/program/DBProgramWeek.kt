/*
 * Holds one coaching program week as a database row, keeping its session ids in one
 * semicolon-joined string; Column and TABLE give the column and table names.
 */
package com.torrodex.coach.data.local.coaching.program

data class DBProgramWeek(
    var programId: String,
    var weekIndex: Int,
    var title: String,
    var description: String,
    var sessionIds: String
) {
    object Column {
        const val PROGRAM_ID = "program_id"
        const val ID = "id"
        const val WEEK_INDEX = "week_index"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val SESSIONS = "sessions"
    }

    companion object {
        const val TABLE = "coaching_program_weeks"

        private const val DELIMITER = ";"

        fun serializeStringIds(ids: List<String>): String {
            return ids.joinToString(separator = DELIMITER)
        }

        /**
         * Splits on the same semicolon that serializeStringIds joins with; an empty string yields
         * a list holding one empty id.
         */
        fun deserializeStringIds(ids: String): List<String> {
            return ids.split(";")
        }
    }
}
