package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.metrics.Sport
import com.torrodex.coach.articles.s21.i

/**
 * Three separate streams of session events, data and a flag.
 */
interface SessionStateProvider {

    fun observeSessionEvents(): i<Sport>

    fun observeSessionData(): i<Location2>

    fun observeSessionFlag(): i<Boolean>
}
