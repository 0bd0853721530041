/*
 * Wraps cached data as a success or a failure, each with personalized metadata.
 */
package com.torrodex.coach.articles.cache5

import com.torrodex.coach.articles.highlights.PersonalizedMeta

sealed class Result<out T> {

    /**
     * Fail also carries data, so either case yields a value to show.
     */
    abstract val data: T

    data class Fail<T>(
        override val data: T,
        val meta: PersonalizedMeta
    ) : Result<T>()

    data class Success<T>(
        override val data: T,
        val meta: PersonalizedMeta
    ) : Result<T>()

}
