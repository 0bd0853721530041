/*
 * Carries the CoachingBundleKey naming which tab's bundle data to use.
 */
package com.torrodex.coach.domain.coaching;

public class CoachingBundleParameters {

    private final CoachingBundleKey key;

    public CoachingBundleParameters(CoachingBundleKey key) {
        this.key = key;
    }

    public CoachingBundleKey getKey() {
        return key;
    }
}
