/*
 * Shared base for the interval settings: two BehaviorSubjects carry the enabled flag and the
 * current value, and each new subscriber gets the latest item. Subclasses change their fields
 * first, then call setActive or publishValue.
 */
package com.torrodex.coach.articles.interval;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

abstract class SettingBase<T> {

    private final Subject<Boolean> enabled = BehaviorSubject.create();
    private final Subject<T> value = BehaviorSubject.create();

    Observable<Boolean> getEnabled() {
        return enabled;
    }

    Observable<T> getValue() {
        return value;
    }

    protected void setActive(boolean active) {
        enabled.onNext(active);
    }

    protected void publishValue() {
        // createValue runs on every publish, so the fields must already hold their new values when
        // this is called.
        value.onNext(createValue());
    }

    protected abstract T createValue();

}
