/*
 * Publishes whether the current activity can be skipped. The only value it ever emits is false,
 * sent once a coaching session end event arrives after start. stop drops the subscription and
 * pushes an empty marker. The BehaviorSubject replays its latest item to new listeners, and the
 * filter hides empty markers, so after stop listeners get nothing until a later start sees another
 * end event.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.di.PrimitiveWrapper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivitySkippableSource {

    private final Logger log = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * Holds wrapped values so that an empty wrapper can replace the cached value without a null.
     */
    private final BehaviorSubject<PrimitiveWrapper<Boolean>> skippableSubject = BehaviorSubject.create();
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final CoachingSessionEndSource coachingSessionEndSource;

    @Inject
    public ActivitySkippableSource(CoachingSessionEndSource coachingSessionEndSource) {
        this.coachingSessionEndSource = coachingSessionEndSource;
        log.debug("[PLAYER VIEW] SkippableSource created");
    }

    public void start() {
        // clear disposes any earlier subscription while leaving the container usable, so calling
        // start twice does not leave two live subscriptions.
        disposable.clear();
        disposable.add(
                coachingSessionEndSource.getCoachingSessionEndData()
                        .subscribe(
                                coachingSessionEndData -> {
                                    log.debug("[PLAYER VIEW] coachingSessionEndData = {}", coachingSessionEndData);
                                    skippableSubject.onNext(PrimitiveWrapper.of(false));
                                },
                                throwable -> log.error("skippableFlowable failed with ", throwable)
                        )
        );
    }

    public void stop() {
        disposable.clear();
        // The empty marker replaces the replayed value, so a new listener does not receive a stale
        // false.
        skippableSubject.onNext(PrimitiveWrapper.empty());
    }

    public Flowable<Boolean> listenRemainingActivityValues() {
        // LATEST keeps only the most recent value for slow consumers. hide stops callers from
        // casting back to the subject.
        return skippableSubject.toFlowable(BackpressureStrategy.LATEST)
                .filter(booleanPrimitiveWrapper -> !booleanPrimitiveWrapper.isEmpty())
                .map(PrimitiveWrapper::getValue)
                .hide();
    }
}
