/*
 * Three loading phases published by HistoryPresenter's status relay.
 */
package com.torrodex.coach.articles.followup2

enum class LoadingStatus {
    IDLE,
    LOADING,
    ERROR,
}
