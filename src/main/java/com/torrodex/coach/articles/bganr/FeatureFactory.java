/*
 * Singleton supplier that builds a new BackgroundAnrFeature on each invoke from objects held by
 * BgAnrDependencies.
 */
package com.torrodex.coach.articles.bganr;

final class FeatureFactory extends com.torrodex.coach.articles.b51.x implements com.torrodex.coach.articles.a51.a {
    public static final FeatureFactory INSTANCE = new FeatureFactory();

    FeatureFactory() {
        super(0);
    }

    @Override
    public final BackgroundAnrFeature invoke() {
        BgAnrDependencies deps = BgAnrDependencies.INSTANCE;
        // The session provider fills the crash-settings parameter and the logger fills the
        // ANR-toggle parameter of the constructor.
        return new BackgroundAnrFeature(deps.getSessionProvider(), deps.getLogger());
    }
}
