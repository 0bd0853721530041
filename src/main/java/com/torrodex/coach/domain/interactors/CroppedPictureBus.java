/*
 * Passes a cropped picture file from whoever produces it to any number of listeners: putValue
 * wraps the file and pushes it into a BehaviorSubject, and getValues exposes that subject as a
 * Flowable.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.di.PrimitiveWrapper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;

import javax.inject.Inject;

public class CroppedPictureBus {
    /**
     * A BehaviorSubject replays its most recent value to each new subscriber, so a listener that
     * subscribes after putValue still receives the last file.
     */
    private final BehaviorSubject<PrimitiveWrapper<File>> subject = BehaviorSubject.create();

    @Inject
    public CroppedPictureBus() {
    }

    public void putValue(File file) {
        subject.onNext(PrimitiveWrapper.of(file));
    }

    public Flowable<PrimitiveWrapper<File>> getValues() {
        // With LATEST, a slow consumer skips intermediate files and gets only the newest one once
        // it requests more.
        return subject.toFlowable(BackpressureStrategy.LATEST);
    }
}
