/*
 * One call that takes an Int delay and returns NotificationTimes as a Single.
 */
package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.program.NotificationTimes
import io.reactivex.Single

interface DelayedLoader {
    fun loadAfter(delay: Int): Single<NotificationTimes>
}
