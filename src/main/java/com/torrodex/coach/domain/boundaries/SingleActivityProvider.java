/*
 * Gives access to single recorded activities: saving one locally, observing it and its locations,
 * refreshing it, removing it by object or id, and reading its heart-rate data and lap criteria.
 * Ongoing values arrive through Flowables, one-shot reads through Single and writes through
 * Completable.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCHeartRateGraphDto;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.entities.statistics.LapThresholds;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface SingleActivityProvider {

    Single<Boolean> checkUnfinishedActivity();

    Completable remove(DCActivity activity);

    /**
     * Yields a String, the same type the id-taking observe, refresh and load methods accept.
     */
    Single<String> saveLocally(DCActivity activity);

    Flowable<DCActivity> observeActivity(String id);

    Flowable<List<DCLocation>> observeLocations(String activityId);

    Completable remove(String activityId);

    Completable refreshActivity(String activityId);

    /**
     * Covers in one call what refreshActivity followed by observeActivity would otherwise take two
     * calls to do.
     */
    Flowable<DCActivity> refreshAndObserveActivity(String activityId);

    Single<Map<Integer,Integer>> findPracticedSportCounters();

    Single<DCHeartRateGraphDto> loadHeartRateGraph(String id);

    Single<Pair<Integer,Integer>> loadHeartRateInfo(String id);

    /**
     * Each emission pairs the metric list with the lap thresholds, so a subscriber always receives
     * both together.
     */
    Flowable<Pair<List<Metric>,LapThresholds>> observeCriteria(String id);

    Completable clearCache();
}
