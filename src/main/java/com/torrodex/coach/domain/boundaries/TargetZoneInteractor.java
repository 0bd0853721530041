/*
 * Exposes the streams a target-zone display listens to: page requests, the zone configuration, the
 * current zone value, and the main and secondary metrics each paired with a measure. clear is the
 * only method that is not a stream.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.coaching.activity.DisplayTargetZoneConfiguration;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Flowable;

public interface TargetZoneInteractor {

    Flowable<Integer> listenTargetZonePageRequests();

    Flowable<DisplayTargetZoneConfiguration> listenTargetZoneConfiguration();

    Flowable<TargetZoneValue> listenTargetZoneValue();

    Flowable<Pair<Metric, DCMeasure>> listenMainMetric();

    Flowable<Pair<Metric, DCMeasure>> listenSecondaryMetric();

    void clear();

}
