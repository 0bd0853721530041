/*
 * Holds one process-wide event publisher for AnalyticsEvent values, and the private constructor
 * keeps instance as the only bus.
 */
package com.torrodex.coach.articles.analyticsevents;

import com.torrodex.coach.domain.analytics.AnalyticsEvent;

import com.torrodex.coach.articles.events3.EventPublisher;

public final class AnalyticsBus extends EventPublisher<AnalyticsEvent> {
    public static final AnalyticsBus instance = new AnalyticsBus();
    private AnalyticsBus () {}
}
