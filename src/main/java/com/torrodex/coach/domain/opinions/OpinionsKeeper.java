/*
 * Keeps paginated reviews per OpinionsKey on top of DCPaginationKeeper and forwards a key's set to
 * an OpinionsPublisher whenever push is called.
 */
package com.torrodex.coach.domain.opinions;

import com.torrodex.coach.domain.common.DCPaginationKeeper;
import com.torrodex.coach.domain.entities.key.OpinionsKey;
import com.torrodex.coach.domain.entities.review.DCReview;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import javax.inject.Inject;

/**
 * Paginated cache of reviews per OpinionsKey; each change publishes the key's whole set.
 */
public class OpinionsKeeper extends DCPaginationKeeper<OpinionsKey, DCReview> {

    private final OpinionsPublisher publisher;

    @Inject
    public OpinionsKeeper(OpinionsPublisher publisher, SchedulersWrapper schedulers) {
        // Java requires the base constructor to run first; the schedulers go to
        // DCPaginationKeeper.
        super(schedulers);
        this.publisher = publisher;
    }

    @Override
    protected void push(OpinionsKey key, boolean fromInitialPage) {
        // findSet is read when push runs, so the publisher gets the set as it stands at that
        // moment; the flag is passed through unchanged.
        publisher.notifySet(key, findSet(key), fromInitialPage);
    }
}
