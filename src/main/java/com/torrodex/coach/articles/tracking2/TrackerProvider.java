package com.torrodex.coach.articles.tracking2;

import com.torrodex.coach.articles.annotation.WriteSelf;

public final class TrackerProvider {

    /**
     * Get instance of {@link ActivityCounter}
     *
     * @return shared instance of activity counter
     */
    @WriteSelf
    public static ActivityCounter getTracker() {
        // Resolves through the shared holder on every call; nothing is cached in this class.
        return ActivityCounter.DEFAULT.getProvider();
    }
}
