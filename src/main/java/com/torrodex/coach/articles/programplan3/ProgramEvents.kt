package com.torrodex.coach.articles.programplan3

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Loading flags and errors come back wrapped in Flowable, while cancel and save return Completable.
 */
interface ProgramEvents {

  fun refresh()

  fun loading(): Flowable<Boolean>

  fun errors(): Flowable<Throwable>

  fun setOption(selector: String, enabled: Boolean)

  fun cancel(): Completable

  fun save(): Completable
}
