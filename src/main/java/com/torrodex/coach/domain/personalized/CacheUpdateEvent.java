/*
 * Maps each kind of data change to the cache entries it touches, so the cache controller can
 * refresh just those entries when the event is published.
 */
package com.torrodex.coach.domain.personalized;

import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;

import java.util.Arrays;
import java.util.List;

import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.PROGRAM_UNDERWAY;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.TOP_WELCOME;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.USER_PROFILE;
import static com.torrodex.coach.domain.entities.personalized.DC24CacheEntry.USER_TOP_SPORTS;

public enum CacheUpdateEvent {
    // invalidate and update to refresh dependencies

    USER_DATA(USER_PROFILE, TOP_WELCOME),
    PRACTICE_HISTORY(PROGRAM_UNDERWAY, TOP_WELCOME, USER_TOP_SPORTS),
    PROGRAMS_UNDERWAY(PROGRAM_UNDERWAY),
    ;

    private final List<DC24CacheEntry> dependencies;

    CacheUpdateEvent(DC24CacheEntry... dependencies) {
        // Arrays.asList wraps the varargs array in a fixed-size list, so PROGRAMS_UNDERWAY holds a
        // one-element list and PRACTICE_HISTORY a three-element one.
        this.dependencies = Arrays.asList(dependencies);
    }

    /**
     * Each call returns the same list built in the constructor.
     */
    public List<DC24CacheEntry> getDependencies() {
        return dependencies;
    }
}
