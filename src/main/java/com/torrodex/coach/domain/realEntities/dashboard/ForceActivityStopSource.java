/*
 * Emits false whenever the coaching session end source reports data whose canContinue is false;
 * other end data is filtered out.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class ForceActivityStopSource {

    private final Flowable<Boolean> observable;

    @Inject
    public ForceActivityStopSource(CoachingSessionEndSource coachingSessionEndSource) {
        observable = coachingSessionEndSource
                .getCoachingSessionEndData()
                .map((d) -> d.canContinue())
                .filter((c) -> !c);
    }

    public Flowable<Boolean> listenActivityForceStop() {
        // Each call makes a fresh share(); only subscribers of one returned Flowable share an
        // upstream subscription.
        return observable.share();
    }
}
