/*
 * Publishes review stats through one BehaviorSubject per opinions key, made on first use by either
 * an observer or a notify call, so a subscriber that arrives late still gets the last stats at
 * once. observeCombined builds on observeBy, and both notifyChanged overloads feed the same
 * subjects that the keeper writes through.
 */
package com.torrodex.coach.domain.review;

import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.review.DCReviewStats;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@SuppressWarnings("UnstableApiUsage")
public class ReviewStatsPublisher {

    private final Map<OpinionsKey, BehaviorSubject<PrimitiveWrapper<DCReviewStats>>> subjects;

    @Inject
    public ReviewStatsPublisher() {
        subjects = new HashMap<>();
    }

    public Flowable<PrimitiveWrapper<DCReviewStats>> observeBy(final OpinionsKey opinionsKey) {
        // LATEST keeps only the newest stats for a slow consumer, and hide() keeps callers from
        // reaching the subject behind the stream.
        return findSubject(opinionsKey).toFlowable(BackpressureStrategy.LATEST).hide();
    }

    public Flowable<List<PrimitiveWrapper<DCReviewStats>>> observeCombined(final List<OpinionsKey> opinions) {
        List<Publisher<PrimitiveWrapper<DCReviewStats>>> subjects = LambdaUtils.map(opinions, this::observeBy);
        // combineLatest emits a list only after every key's subject holds a value, in the order of
        // the keys given, then a new list on each change; an empty key list completes at once
        // without emitting.
        return Flowable.combineLatest(
                subjects,
                observed -> LambdaUtils.map(observed, item -> ((PrimitiveWrapper<DCReviewStats>) item))
        );
    }

    public void notifyChanged(final OpinionsKey opinionsKey, final PrimitiveWrapper<DCReviewStats> stats) {
        findSubject(opinionsKey).onNext(stats);
    }

    public void notifyChanged(final OpinionsKey opinionsKey, final DCReviewStats stats) {
        findSubject(opinionsKey).onNext(new PrimitiveWrapper<>(stats));
    }

    private BehaviorSubject<PrimitiveWrapper<DCReviewStats>> findSubject(final OpinionsKey opinionsKey) {
        // Check and insert share one lock, so concurrent first calls for a key get one subject.
        synchronized (subjects) {
            if (!subjects.containsKey(opinionsKey)) {
                subjects.put(opinionsKey, BehaviorSubject.create());
            }
            return subjects.get(opinionsKey);
        }
    }

}
