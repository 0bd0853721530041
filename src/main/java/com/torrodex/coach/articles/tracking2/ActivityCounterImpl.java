package com.torrodex.coach.articles.tracking2;

import com.torrodex.coach.articles.events2.Disposable;
import com.torrodex.coach.articles.events2.Subscriber;
import com.torrodex.coach.articles.events3.EventPublisher;

final class ActivityCounterImpl implements ActivityCounter, IdProvider {

    private final EventPublisher events;

    private int count;

    private Disposable subscription;
    /**
     * Null until the first STARTED event; after that it serves as the session id.
     */
    private Long startTime;

    public ActivityCounterImpl(EventPublisher activityLifeCycleEvents) {
        events = activityLifeCycleEvents;
    }

    @Override
    public Long getId() {
        // Returns null before any STARTED event has been handled.
        return startTime;
    }

    /**
     * Sets the count of active activities
     *
     * @param count number of activities
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Adds the start time as unique session id
     *
     * @param startTime start time as is gotten from the system clock
     */
    public void setStartTime(Long startTime) {
        // Only the first start time is kept. For example, STARTED at 1000 and again at 5000 leaves
        // the id at 1000.
        if (this.startTime != null)
            return;
        this.startTime = startTime;
    }

    @Override
    public int getCount() {
        return count;
    }

    private static void handleEvent(ActivityCounterImpl l, LifecycleState event) {
        switch (event) {
            case STARTED:
                l.setCount(l.getCount() + 1);
                l.setStartTime(System.currentTimeMillis());
                break;
            case STOPPED:
                // Not clamped, so a STOPPED without a matching STARTED takes the count below zero.
                l.setCount(l.getCount() - 1);
                break;
            default:
                // nothing to do here
                break;
        }
    }

    @Override
    public void start() {
        // Repeated calls are no-ops, so each lifecycle event is counted once.
        if (subscription != null) return; // allow only one subscription
        ActivityCounterImpl l = this; // link for lambdas
        subscription = events.subscribe((Subscriber<LifecycleState>) event -> {
            handleEvent(l, event);
        });
    }
}
