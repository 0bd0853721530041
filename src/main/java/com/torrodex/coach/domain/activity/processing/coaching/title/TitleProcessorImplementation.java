/*
 * Publishes the title of the current coached state as a stream of strings. loadState and stop both
 * push into one BehaviorSubject, and getCoachingTitles exposes it, keeping only the latest value
 * under backpressure.
 */
package com.torrodex.coach.domain.activity.processing.coaching.title;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTitleSource;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.entities.coaching.common.CoachedActivityState;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TitleProcessorImplementation implements TitleProcessor, CoachingTitleSource {

    private final Logger logger = LoggerFactory.getLogger(TitleProcessorImplementation.class);
    /**
     * A BehaviorSubject replays the last title to each new subscriber, so late consumers still see
     * the current one.
     */
    private final Subject<String> titleSubject = BehaviorSubject.create();

    @Inject
    public TitleProcessorImplementation() {
    }

    @Override
    public Flowable<String> getCoachingTitles() {
        //noinspection RedundantCast
        return titleSubject.toFlowable(BackpressureStrategy.LATEST).<String>hide();
    }

    @Override
    public void loadState(CoachedActivityState activityState) {
        if (activityState == null) {
            // A null state publishes an empty string, the same value stop uses to clear the title.
            titleSubject.onNext("");
        } else {
            titleSubject.onNext(activityState.getTitle());
        }
    }

    @Override
    public void stop() {
        titleSubject.onNext("");
    }

    public static class Provider extends DIProvider<TitleProcessorImplementation> {
        @Inject
        public Provider(TitleProcessorImplementation implementation) {
            super(implementation);
        }
    }

}
