/*
 * Declares a Completable query that takes one AnalyticsEvent and a list of AnalyticsEndpoint
 * values and signals only completion or error.
 */
package com.torrodex.coach.articles.contract;

import java.util.List;

import com.torrodex.coach.articles.analytics4.AnalyticsEndpoint;
import com.torrodex.coach.articles.analytics4.AnalyticsEvent;
import io.reactivex.Completable;

public interface ItemQuery {
    Completable query(AnalyticsEvent event, List<AnalyticsEndpoint> endpoints);
}
