package com.torrodex.coach.articles.schedulers

import com.torrodex.coach.articles.s21.a0

/**
 * Groups the schedulers injected into interactors; SessionActivityInteractor uses io.
 */
data class SchedulersWrapper(
    val main: a0,
    val async: a0,
    val io: a0,
    val computation: a0,
    val single: a0
)
