/*
 * Streams title strings as a Flowable for subscribers to observe.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable

interface TitleSource2 {
    fun observeTitles(): Flowable<String>
}
