package com.torrodex.coach.articles.tracking2;

import com.torrodex.coach.articles.eventsources.DefaultEvents;

/**
 * The counter for in-process activities lifecycles. The instance is a singleton.
 */
final class SharedActivityCounter implements ActivityCounter {

    /**
     * The instance of {@link ActivityCounterImpl} that is actually used for counting activities
     */
    private final ActivityCounterImpl delegate;

    /**
     * The singleton instance
     */
    public static final SharedActivityCounter INSTANCE;

    static {
        // Created eagerly when the class is first initialized.
        INSTANCE = new SharedActivityCounter();
    }

    private SharedActivityCounter() {
        // Bound to the default lifecycle event source. Nothing is counted until start()
        // subscribes.
        delegate = new ActivityCounterImpl(DefaultEvents.activityLifecycleEvents);
    }

    @Override
    public Long getId() {
        return delegate.getId();
    }

    /**
     * @return number of active activities
     */
    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public void start() {
        delegate.start();
    }
}
