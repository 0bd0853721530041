package com.torrodex.coach.domain.entities.personalized

/**
 * The entries of the personalized home cache and where each is kept: the sections in the
 * database, the sports and the welcome in the preferences, the others in memory only.
 */
enum class DC24CacheEntry(val isFromDatabase: Boolean, val isFromPreferences: Boolean) {
    HIGHLIGHTS(true, false),
    PROGRAMS(true, false),
    SIMPLE_SESSIONS(true, false),
    ADVICES(true, false),
    NEWS(true, false),
    USER_FAVORITE_SPORTS(false, true),
    USER_TOP_SPORTS(false, true),
    TOP_WELCOME(false, true),
    USER_ACTIVITY_HISTORY(false, false),
    PROGRAM_UNDERWAY(false, false),
    USER_PROFILE(false, false)
}
