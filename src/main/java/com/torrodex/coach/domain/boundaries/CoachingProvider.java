/*
 * Declares the coaching catalogue reads: brands per activity type; program and simple session
 * goals per brand; paged program and simple session snapshots; and review stats for a list of
 * resources.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.entities.ActivityType;
import com.torrodex.coach.domain.entities.coaching.common.CoachingBrand;
import com.torrodex.coach.domain.entities.coaching.common.catalogue.CoachingCatalogSnapshotContainer;
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal;
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.entities.review.DCReviewStats;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface CoachingProvider {
    Single<List<CoachingBrand>> getBrands(ActivityType activityType);

    Single<List<ProgramGoal>> getProgramGoals(DCBrand sport);

    Single<List<SimpleSessionGoal>> getSimpleSessionGoals(DCBrand sport);

    /**
     * pageToken is a boxed Integer, so unlike pageSize it may be null; the snapshot methods take
     * the same paging parameters.
     */
    Single<CoachingCatalogSnapshotContainer> getProgramSnapshots(DCBrand sport, Integer pageToken, int pageSize);

    Single<CoachingCatalogSnapshotContainer> getSimpleSessionSnapshots(DCBrand sport, Integer pageToken, int pageSize);

    /**
     * Observing and requesting are separate calls, so stats arrive on the stream, as a map keyed
     * by resource id, while the request itself only reports completion or failure.
     */
    Flowable<Map<String, DCReviewStats>> observeReviewStats(DCResourceType resourceType, List<String> resources);

    Completable requestReviewStats(DCResourceType resourceType, List<String> resources);
}
