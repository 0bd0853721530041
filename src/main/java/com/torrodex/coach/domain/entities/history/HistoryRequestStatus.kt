package com.torrodex.coach.domain.entities.history

/**
 * Whether a history request still waits to be loaded or was loaded.
 */
enum class HistoryRequestStatus {
    PENDING,
    LOADED
}
