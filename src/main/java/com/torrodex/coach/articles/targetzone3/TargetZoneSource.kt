/*
 * Contract for a zone source: start and stop control production, observeZone streams zone values,
 * and displayRange bounds what is displayed.
 */
package com.torrodex.coach.articles.targetzone3

import io.reactivex.Flowable
import com.torrodex.coach.articles.tracking.DoubleRange
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue

interface TargetZoneSource {

    fun start()

    fun stop()

    fun observeZone(): Flowable<TargetZoneValue>

    val displayRange: DoubleRange

}
