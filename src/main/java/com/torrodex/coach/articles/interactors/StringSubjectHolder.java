/*
 * Holds one PublishSubject through which pushed strings reach all current subscribers. Nothing is
 * replayed to late subscribers, and strings pushed with no subscriber are lost.
 */
package com.torrodex.coach.articles.interactors;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * Stores a subject for exchanges of strings between multiple subscribers.
 */

public class StringSubjectHolder {
    private final PublishSubject<String> subject;

    public StringSubjectHolder() {
        subject = PublishSubject.create();
    }

    public Flowable<String> observe() {
        // With LATEST, a subscriber that falls behind keeps only the newest string and drops the
        // ones before it.
        return subject.toFlowable(BackpressureStrategy.LATEST);
    }

    public void push(String fragment) {
        subject.onNext(fragment);
    }
}
