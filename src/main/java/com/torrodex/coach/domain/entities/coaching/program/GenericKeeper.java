package com.torrodex.coach.domain.entities.coaching.program;

import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Keeps the latest published value. get() gives it, waiting for the first one if none was
 * published yet; current() reads it at once (null before the first one).
 */
public class GenericKeeper<T> {

    private final BehaviorSubject<T> value = BehaviorSubject.create();

    public void publish(T newValue) {
        value.onNext(newValue);
    }

    public Single<T> get() {
        return value.firstOrError();
    }

    public T current() {
        return value.getValue();
    }
}
