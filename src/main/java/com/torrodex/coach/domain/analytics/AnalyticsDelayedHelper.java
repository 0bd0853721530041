/*
 * Wraps an analytics handler so an event can fire at once, or be armed with delay and then fired a
 * single time when data arrives.
 */
package com.torrodex.coach.domain.analytics;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnalyticsDelayedHelper<T> {

    private final AtomicBoolean delayedTrigger = new AtomicBoolean(false);
    private final Consumer<T> handler;

    public AnalyticsDelayedHelper(Consumer<T> handler) {
        this.handler = handler;
    }

    public void delay() {
        delayedTrigger.set(true);
    }

    public void fireEventIfDelayed(T data) {
        // getAndSet clears the flag atomically, so concurrent callers fire at most once per delay;
        // null data leaves the flag armed.
        if (data != null && delayedTrigger.getAndSet(false)) {
            fireEvent(data);
        }
    }

    /**
     * Checked exceptions from the handler are rethrown unchecked.
     */
    public void fireEvent(T data) {
        try {
            handler.accept(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
