package com.torrodex.coach.domain.analytics;

import java.util.List;

/**
 * What is sent to analytics (an event or a user property), with the endpoints it always goes to.
 */
public interface AnalyticsData {

    List<AnalyticsEndpointType> getBasicEndpoints();
}
