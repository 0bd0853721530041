package com.torrodex.coach.articles.interval;

import com.torrodex.coach.articles.k41.a;
import com.torrodex.coach.articles.k41.f;
import com.torrodex.coach.articles.s21.u;

/**
 * Base for one editable setting, exposing an enabled flag and a value that subclasses build in
 * createValue.
 */
abstract class SettingBase<T> {

    private final f<Boolean> enabled = a.D1();
    private final f<T> value = a.D1();

    u<Boolean> getEnabled() {
        return enabled;
    }

    u<T> getValue() {
        return value;
    }

    protected void setActive(boolean active) {
        enabled.d(active);
    }

    /**
     * Rebuilds the value from the current fields; subclasses call this after every field change.
     */
    protected void publishValue() {
        value.d(createValue());
    }

    protected abstract T createValue();

}
