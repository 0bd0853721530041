/*
 * Streams CardioZone values as a Flowable for subscribers to observe.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable
import com.torrodex.coach.articles.zones.CardioZone

interface ZoneTypeSource {
    fun observeZoneType(): Flowable<CardioZone>
}
