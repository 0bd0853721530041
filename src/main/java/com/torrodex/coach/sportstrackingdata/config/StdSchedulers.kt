package com.torrodex.coach.sportstrackingdata.config

import com.torrodex.coach.articles.s21.a0

/**
 * Both io and computation must be supplied, since neither has a default.
 */
data class StdSchedulers(val io: a0, val computation: a0)
