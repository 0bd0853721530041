package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.metrics.Sport
import io.reactivex.Flowable

/**
 * Three separate streams of session events, data and a flag.
 */
interface SessionStateProvider {

    fun observeSessionEvents(): Flowable<Sport>

    fun observeSessionData(): Flowable<Location2>

    fun observeSessionFlag(): Flowable<Boolean>
}
