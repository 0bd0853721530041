/*
 * The states of a load, and FollowUpHistoryLoader starts at IDLE.
 */
package com.torrodex.coach.presentation.main.report.followup.controller

enum class LoadingStatus {
    IDLE,
    LOADING,
    ERROR
}
