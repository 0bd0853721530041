/*
 * Keeps the latest review stats for each opinions key in a map and pushes every stored value to
 * the publisher, so a lookup through find and a subscriber see the same update; find gives null
 * for a key that was never provided.
 */
package com.torrodex.coach.domain.review;

import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.review.DCReviewStats;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ReviewStatsKeeper {

    private final ReviewStatsPublisher reviewStatsPublisher;
    private final Map<OpinionsKey, PrimitiveWrapper<DCReviewStats>> statsMap;

    @Inject
    public ReviewStatsKeeper(final ReviewStatsPublisher reviewStatsPublisher) {
        statsMap = new HashMap<>();
        this.reviewStatsPublisher = reviewStatsPublisher;
    }

    public void provideReviewStats(final OpinionsKey key, final PrimitiveWrapper<DCReviewStats> stats) {
        statsMap.put(key, stats);
        reviewStatsPublisher.notifyChanged(key, stats);
    }

    public void provideReviewStats(final OpinionsKey key, final DCReviewStats stats) {
        // Wraps the raw stats here while the publisher wraps them again, so the stored wrapper and
        // the emitted one are separate objects holding the same stats.
        statsMap.put(key, new PrimitiveWrapper<>(stats));
        reviewStatsPublisher.notifyChanged(key, stats);
    }

    public PrimitiveWrapper<DCReviewStats> find(final OpinionsKey key) {
        return statsMap.get(key);
    }

}
