package com.torrodex.coach.domain.entities.history

/**
 * Where the loading of the activity history stands.
 */
enum class HistoryLoadingStatus {
    IDLE,
    LOADING,
    LOADED,
    ERROR
}
