/*
 * Static access point that returns the SessionControlFeatureImpl singleton typed as a
 * SessionControlFeature.
 */
package com.torrodex.coach.articles.sessioncontrol;

public final class SessionControlFeatureProvider {
    static {
        new SessionControlFeatureProvider();
    }

    private SessionControlFeatureProvider() {
    }

    public static final SessionControlFeature getFeature() {
        return SessionControlFeatureImpl.instance;
    }
}
