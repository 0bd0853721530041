/*
 * Streams TotalValue updates for the zone as a Flowable.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable
import com.torrodex.coach.domain.entities.coaching.activity.TotalValue

interface ZoneSource {
    fun observeZone(): Flowable<TotalValue>
}
