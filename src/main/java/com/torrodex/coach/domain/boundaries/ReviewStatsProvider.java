package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.review.DCReviewStats;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Provide to view models access to opinion related data.
 */
public interface ReviewStatsProvider {

    /**
     * Stream local opinions list ids and associated data.
     *
     * @param streamKey what stream to stream data from
     * @return observable stream data
     */
    Flowable<PrimitiveWrapper<DCReviewStats>> observeReviewStats(OpinionsKey streamKey);

    /**
     * Download statistics resource.
     *
     * @param opinionId resource owner id
     * @return observable completion of operation
     */
    Completable updateStatisticsResource(OpinionsKey opinionId);
}
