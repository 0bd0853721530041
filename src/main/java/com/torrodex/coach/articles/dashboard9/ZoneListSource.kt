/*
 * Streams lists of Metric entries as a Flowable for zone display.
 */
package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.domain.Metric
import io.reactivex.Flowable

interface ZoneListSource {
    fun observeZoneList(): Flowable<List<Metric>>
}
