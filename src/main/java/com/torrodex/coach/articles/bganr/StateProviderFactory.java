/*
 * Singleton supplier that returns a new BgAnrConfigListener, wrapping the features object from
 * BgAnrDependencies, on each invoke.
 */
package com.torrodex.coach.articles.bganr;

final class StateProviderFactory extends com.torrodex.coach.articles.b51.x implements com.torrodex.coach.articles.a51.a {
    public static final StateProviderFactory INSTANCE = new StateProviderFactory();

    StateProviderFactory() {
        super(0);
    }

    @Override
    public final BgAnrConfigListener invoke() {
        return new BgAnrConfigListener(BgAnrDependencies.INSTANCE.getFeatures());
    }
}
