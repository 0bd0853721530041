/*
 * Contract for a cache holding one Result, which callers observe as a stream and fill with
 * successes or failures.
 */
package com.torrodex.coach.articles.cache5

import com.torrodex.coach.articles.highlights.PersonalizedMeta
import io.reactivex.Flowable

interface ResultCache<T> {

    fun observe(): Flowable<Result<T>>

    fun isFailed(): Boolean

    fun putFailure()

    fun clear()

    fun putSuccess(data: T, meta: PersonalizedMeta)
}
