/*
 * Reference to onFeatureStateChange bound to one plugin receiver. Invoking it calls
 * BgAnrPlugin.syncFeatureState with that receiver.
 */
package com.torrodex.coach.articles.bganr;

final class FeatureStateChangeRef extends com.torrodex.coach.articles.b51.s implements com.torrodex.coach.articles.a51.a {
    FeatureStateChangeRef(Object receiver) {
        super(0, receiver, BgAnrPlugin.class, "onFeatureStateChange", "onFeatureStateChange()V", 0);
    }

    public final void notifyStateChange() {
        // The receiver given to the constructor must be a BgAnrPlugin, or this cast throws when
        // the reference is invoked.
        BgAnrPlugin.syncFeatureState((BgAnrPlugin)receiver);
    }

    @Override
    public Object invoke() {
        notifyStateChange();
        return com.torrodex.coach.articles.n41.l0.a;
    }
}
