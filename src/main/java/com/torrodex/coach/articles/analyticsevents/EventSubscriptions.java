/*
 * Static entry point for listening to analytics events: it checks that the subscriber is non-null
 * and registers it on the shared AnalyticsBus, the same bus EventDispatcher posts to.
 */
package com.torrodex.coach.articles.analyticsevents;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.events2.Disposable;
import com.torrodex.coach.articles.events2.Subscriber;

public final class EventSubscriptions {
    public static final EventSubscriptions instance = new EventSubscriptions();

    private EventSubscriptions() {}

    @com.torrodex.coach.articles.z41.b
    public static final Disposable subscribe (Subscriber<AnalyticsEvent> subscriber) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        // The returned Disposable is the bus's handle for this one subscription.
        return AnalyticsBus.instance.subscribe(subscriber);
    }
}
