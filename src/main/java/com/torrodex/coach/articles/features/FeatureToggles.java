/*
 * Holds a single feature switch whose check returns false on every call.
 */
package com.torrodex.coach.articles.features;

final class FeatureToggles {
    @SuppressWarnings("SameReturnValue")
    public static boolean isFeatureEnabled() {
        return false;
    }
}
