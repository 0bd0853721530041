package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.history.HistoryRange;
import com.torrodex.coach.domain.entities.live.LiveSegment;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Declares the local activity store: saving and posting whole activities, saving measure bundles,
 * summaries, status, start dates and live segments per activity id, removing and clearing data,
 * and reading history, single activities and counters. Writes return Completable or Single ids;
 * reads return Single, Maybe or a Flowable for live history.
 */
public interface LocalActivityRepositoryApi {
    Completable simplifyActivityMeasures(String id);

    /**
     * The single and list overloads of save both return ids, one per activity saved by the list
     * version.
     */
    Single<String> save(DCActivity activity);

    Completable clear();

    /**
     * clear and clearSynched are separate operations, so callers choose between removing all data
     * or only synced data.
     */
    Completable clearSynched();

    Single<String> postFull(DCActivity activity);

    Single<List<String>> save(List<DCActivity> activities);

    Completable saveBundle(String activityId, DCMeasureBundle bundle);

    Completable saveSummary(String activityId, DCMeasureBundle bundle);

    Completable saveStatus(String activityId, DCActivityStatus status);

    Completable saveStartDate(String activityId, DateTime zonedDateTime);

    Completable saveSegment(String activityId, LiveSegment segment);

    Completable remove(DCActivity activity);

    Flowable<List<DCActivity>> observeActivityHistory(HistoryRange interval);

    Single<List<DCActivity>> getLocalHistory(HistoryRange period);

    /**
     * find returns Maybe, so an unknown id may complete without a value instead of failing.
     */
    Maybe<DCActivity> find(String id);

    Single<Integer> countUnsyncedActivities();

    /**
     * The map goes from an Integer key to an Integer count.
     */
    Single<Map<Integer, Integer>> findPracticedSportCounters();
}
