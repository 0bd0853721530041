package com.torrodex.coach.articles.sumup

import com.torrodex.coach.articles.messagebar.ErrorParams

/**
 * Keeps emitting errors apart from reading them; DefaultErrorChannel is one implementation.
 */
interface ErrorChannel {
    val errors: com.torrodex.coach.articles.s21.i<ErrorParams>

    fun emitError(params: ErrorParams)
}
