package com.torrodex.coach.domain.entities.history

/**
 * How a history request treats what is cached: use it, refresh it, or bypass it.
 */
enum class HistoryRequestStrategy {
    USE_CACHED,
    FORCE_UPDATE,
    IGNORE_CACHE
}
