package com.torrodex.coach.articles.contract;

import io.reactivex.Observable;

/**
 * The counter can be read once with getCount or followed through observeCount.
 */
public interface CounterState {

    /**
     * Observe counter. When counter changes, new value is emitted.
     *
     * @return counter current value
     */
    Observable<Integer> observeCount();

    /**
     * Set new counter value
     *
     * @param count new value
     */
    void setCount(int count);

    /**
     * Get counter value
     *
     * @return counter value
     */
    int getCount();
}
