/*
 * Callback that passes a fetched-features response to the repository and then resyncs the plugin's
 * feature state.
 */
package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;

final class ResetCacheAction extends com.torrodex.coach.articles.b51.x implements com.torrodex.coach.articles.a51.a {
    final AnalyticsEvent event;
    final BgAnrPlugin owner;

    ResetCacheAction(AnalyticsEvent event, BgAnrPlugin plugin) {
        super(0);
        this.event = event;
        this.owner = plugin;
    }

    public final void clearAndNotify() {
        // The event must be a FeaturesFetchedEvent; any other AnalyticsEvent makes this cast throw
        // ClassCastException when the callback runs.
        BgAnrDependencies.INSTANCE.getRepository().handleFeaturesResponse(((AnalyticsEvent.FeaturesFetchedEvent)event).getResponse());
        // Runs after the response has been handed to the repository, so the sync happens once the
        // new features are stored.
        BgAnrPlugin.syncFeatureState(owner);
    }

    @Override
    public Object invoke() {
        clearAndNotify();
        return com.torrodex.coach.articles.n41.l0.a;
    }
}
