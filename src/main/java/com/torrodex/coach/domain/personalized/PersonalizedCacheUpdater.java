/*
 * Publishes batches of CacheUpdateEvent to observers. update() pushes a non-empty batch into a
 * PublishSubject, and observeUpdates() exposes it as a buffered Flowable.
 */
package com.torrodex.coach.domain.personalized;

import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.torrodex.coach.domain.utils.LambdaUtils.printIterable;
import static io.reactivex.BackpressureStrategy.BUFFER;

public class PersonalizedCacheUpdater {

    private static final Logger log = LoggerFactory.getLogger("PersonalizedCacheUpdater");

    /**
     * A PublishSubject sends each batch only to subscribers present at that moment, so batches
     * emitted before observeUpdates is subscribed are lost.
     */
    private final Subject<List<CacheUpdateEvent>> updates = PublishSubject.create();

    @SuppressWarnings("WeakerAccess")
    @Inject
    public PersonalizedCacheUpdater() {

    }

    public void update(CacheUpdateEvent... updateEvent) {
        // A null or empty varargs call is ignored, so no empty batch reaches subscribers from
        // here.
        if (updateEvent != null && updateEvent.length > 0) {
            log.info("request update {}", printIterable(Arrays.asList(updateEvent)));
            updates.onNext(Arrays.asList(updateEvent));
        }
    }

    public Flowable<List<CacheUpdateEvent>> observeUpdates() {
        // BUFFER keeps every batch when a subscriber falls behind. The filter drops empty lists as
        // a second guard.
        return updates.toFlowable(BUFFER).filter(events -> !events.isEmpty());
    }
}
