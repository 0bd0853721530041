/*
 * Supplies a Flowable of Values for subscribers to observe.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable

interface ValuesSource {
    fun observeValues(): Flowable<Values>
}
