/*
 * Keeps the selected phase sport id in memory and also pushes each change into a BehaviorSubject.
 * getPhaseSportId returns the field, which starts at 121. The subject starts empty, so until the
 * first setPhaseSportId an observer gets nothing even though the getter returns the default.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.CoachingPhaseSportProvider;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

public class CoachingPhaseSportInteractor implements CoachingPhaseSportProvider {

    private final BehaviorSubject<Integer> saver = BehaviorSubject.create();

    // default sport id until one is selected
    private int selectedSport = 121;

    @Inject
    public CoachingPhaseSportInteractor() {
    }

    @Override
    public void setPhaseSportId(int sportId) {
        selectedSport = sportId;
        saver.onNext(sportId);
    }

    @Override
    public int getPhaseSportId() {
        return selectedSport;
    }

    @Override
    public Flowable<Integer> observePhaseSport() {
        // LATEST keeps only the newest id under backpressure, and distinctUntilChanged drops an id
        // equal to the one just emitted.
        return saver.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged();
    }
}
