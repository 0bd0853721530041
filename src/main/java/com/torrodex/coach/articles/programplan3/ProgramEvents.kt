package com.torrodex.coach.articles.programplan3

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.i

/**
 * Loading flags and errors come back wrapped in i, while cancel and save return b.
 */
interface ProgramEvents {

  fun refresh()

  fun loading(): i<Boolean>

  fun errors(): i<Throwable>

  fun setOption(selector: String, enabled: Boolean)

  fun cancel(): b

  fun save(): b
}
