/*
 * Holds the latest end-of-session report in a replaying subject and exposes it as a stream. report
 * pushes a real report and reset pushes the EMPTY placeholder. The exposed stream drops EMPTY, so
 * after a reset a new subscriber gets nothing until the next report instead of a stale one.
 */
package com.torrodex.coach.domain.activity.processing.coaching.sessionEnd;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.di.DIProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

public class CoachingSessionEndProcessorImplementation implements CoachingSessionEndProcessor, CoachingSessionEndSource {

    /**
     * Replays its last item to each new subscriber; before the first reset or report it holds
     * nothing.
     */
    private final BehaviorSubject<CoachingSessionEndData> subject = BehaviorSubject.create();

    @Inject
    public CoachingSessionEndProcessorImplementation() {
    }

    @Override
    public void reset() {
        this.subject.onNext(CoachingSessionEndData.EMPTY);
    }

    @Override
    public void report(final boolean canContinue) {
        this.subject.onNext(new CoachingSessionEndData(canContinue));
    }

    @Override
    public Flowable<CoachingSessionEndData> getCoachingSessionEndData() {
        // The filter compares by reference, which matches only the EMPTY instance; outside its own
        // class no other BLANK object can be built.
        return subject.toFlowable(BackpressureStrategy.LATEST)
                .filter(e -> e != CoachingSessionEndData.EMPTY)
                .hide();
    }

    /**
     * Wraps the injected instance in DIProvider for the dependency graph.
     */
    public static class Provider extends DIProvider<CoachingSessionEndProcessorImplementation> {
        @Inject
        public Provider(final CoachingSessionEndProcessorImplementation instance) {
            super(instance);
        }
    }

}
