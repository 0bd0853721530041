/*
 * Declares two RxJava streams, each emitting a DCMeasure paired with an HrSensorEvent; both
 * methods share the same element type.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.entities.DCMeasure
import io.reactivex.Observable
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.domain.utils.Pair

interface ActivityFeedSource {

  fun observeMeasures(): Observable<Pair<DCMeasure, HrSensorEvent>>
  fun observeSensorEvents(): Observable<Pair<DCMeasure, HrSensorEvent>>
}
