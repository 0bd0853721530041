package com.torrodex.coach.domain.entities.personalized

/**
 * The sections of the personalized home, each cached under its own entry.
 */
enum class DCPersonalizedSection(@JvmField val nameInCache: DC24CacheEntry) {
    HIGHLIGHTS(DC24CacheEntry.HIGHLIGHTS),
    PROGRAMS(DC24CacheEntry.PROGRAMS),
    SIMPLE_SESSIONS(DC24CacheEntry.SIMPLE_SESSIONS),
    ADVICES(DC24CacheEntry.ADVICES),
    NEWS(DC24CacheEntry.NEWS),
    PROGRAMS_UNDERWAY(DC24CacheEntry.PROGRAM_UNDERWAY)
}
