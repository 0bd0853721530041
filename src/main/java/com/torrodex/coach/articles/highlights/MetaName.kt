/*
 * Names each kind of personalized data, with its storage and an integer level. source is private,
 * so callers test it only through isDb and isPrefs. Levels are 0 for the first DB entries, 1 for
 * the two prefs entries and 2 for ADVICE, which is DB-backed.
 */
package com.torrodex.coach.articles.highlights

enum class MetaName(private val source: Storage, val level: Int) {

    USER_ACTIVITY_HISTORY(Storage.DB, 0),

    USER_PROFILE(Storage.DB, 0),

    USER_FAVORITE_SPORTS(Storage.DB, 0),

    PROGRAM_UNDERWAY(Storage.DB, 0),

    HIGHLIGHTS(Storage.DB, 0),

    PROGRAMS(Storage.DB, 0),

    SIMPLE_SESSIONS(Storage.DB, 0),

    // == Prefs ======================================================================

    USER_TOP_SPORTS(Storage.PREFS, 1),

    TOP_WELCOME(Storage.PREFS, 1),

    ADVICE(Storage.DB, 2);

    fun isDb(): Boolean {
        return source == Storage.DB
    }

    fun isPrefs(): Boolean {
        return source == Storage.PREFS
    }

    enum class Storage {
        DB,
        PREFS
    }

}
