package com.torrodex.coach.domain.opinions;

import com.torrodex.coach.domain.common.SimplePublisher;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.review.DCReview;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

/**
 * Keyed publisher of review pages, and the signal that the user's own review changed.
 */
public class OpinionsPublisher extends SimplePublisher<OpinionsKey, DCReview> {

    private final PublishSubject<Object> myReviewChanges = PublishSubject.create();

    @Inject
    public OpinionsPublisher() {
    }

    /**
     * Emits once at subscription, then after each change of the user's review.
     */
    public Flowable<Object> observeMyReviewChanges() {
        return myReviewChanges.startWith(new Object()).toFlowable(BackpressureStrategy.LATEST);
    }

    public void notifyMyReviewChanged() {
        myReviewChanges.onNext(new Object());
    }
}
