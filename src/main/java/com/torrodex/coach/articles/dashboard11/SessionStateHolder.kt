/*
 * Declares the contract for holding the current session: setters for name, id and progress, a
 * Completable save, a Single of DCActivity, and status and sync data read together through state.
 */
package com.torrodex.coach.articles.dashboard11

import com.torrodex.coach.domain.entities.coaching.program.history.SessionData

import com.torrodex.coach.domain.entities.DCActivity
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.utils.Pair

interface SessionStateHolder {
    fun setSessionName(name: String)
    fun setSessionId(sessionId: String)
    fun setProgress(progress: Int)
    fun saveSession(): Completable
    fun observeSessions(): Single<DCActivity>
    var status: SessionData
    val state: Pair<SessionData, DashboardSessionSyncData>
    var sessionData: DashboardSessionSyncData
}
