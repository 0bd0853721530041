package com.torrodex.coach.articles.tracking2;

/**
 * The interface for counting activities
 */
public interface ActivityCounter extends IdProvider {
    /**
     * Shared holder through which TrackerProvider reaches the counter instance.
     */
    ProviderHolder DEFAULT = ProviderHolder.INSTANCE;

    /**
     * Start counting activities
     */
    void start();

    /**
     * get number of running activities
     *
     * @return number of active activities
     */
    int getCount();
}
