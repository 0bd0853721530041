/*
 * Contract for turning one SessionData into a stream of SessionState values that can change over
 * time.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.SessionState
import io.reactivex.Observable
import com.torrodex.coach.domain.entities.coaching.program.history.SessionData

interface SessionStateProvider2 {
  fun observeSessionState(data: SessionData): Observable<SessionState>
}
