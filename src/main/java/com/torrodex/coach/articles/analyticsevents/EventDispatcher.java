/*
 * Static entry point that rejects a null event and then posts it on the shared AnalyticsBus, so
 * that bus's subscribers receive it.
 */
package com.torrodex.coach.articles.analyticsevents;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class EventDispatcher {
    public static final EventDispatcher instance = new EventDispatcher();

    private EventDispatcher() {}

    @com.torrodex.coach.articles.z41.b
    public static final void dispatchEvent (AnalyticsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AnalyticsBus.instance.post(event);
    }
}
