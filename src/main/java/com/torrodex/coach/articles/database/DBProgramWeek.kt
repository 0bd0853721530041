package com.torrodex.coach.articles.database

data class DBProgramWeek(
    val programId: String,
    val weekIndex: Int,
    val title: String,
    val description: String,
    val sessionIds: String,
) {

    // Session ids are stored as a single ';'-separated string
    companion object {
        /**
         * An empty string gives a list holding one empty id, so joining an empty list and parsing
         * it back gives [""]. Ids containing ';' would split apart.
         */
        fun parseSessionIds(ids: String): List<String> = ids.split(";")

        fun joinSessionIds(ids: List<String>): String = ids.joinToString(";")
    }
}
