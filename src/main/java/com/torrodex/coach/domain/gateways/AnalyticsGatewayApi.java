/*
 * Both calls return a Completable and take the endpoint types to reach on each call, rather than
 * fixing them for the gateway. setProperty accepts a property of any value type.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.analytics.AnalyticsEndpointType;
import com.torrodex.coach.domain.analytics.AnalyticsEvent;
import com.torrodex.coach.domain.analytics.AnalyticsProperty;

import io.reactivex.Completable;

import java.util.List;

/**
 * Sends analytics events and user properties to the given endpoints.
 */
public interface AnalyticsGatewayApi {

    Completable post(AnalyticsEvent event, List<AnalyticsEndpointType> endpointTypes);

    Completable setProperty(AnalyticsProperty<?> property, List<AnalyticsEndpointType> endpointTypes);
}
