/*
 * Declares three Flowable streams a session exposes: Sport events, DCLocation data and a Boolean
 * flag.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.sport.Sport
import io.reactivex.Flowable

interface SessionStateProvider {

    fun observeSessionEvents(): Flowable<Sport>

    fun observeSessionData(): Flowable<DCLocation>

    fun observeSessionFlag(): Flowable<Boolean>
}
