/*
 * Analytics destinations the domain can name; FIREBASE is the only one.
 */
package com.torrodex.coach.domain.analytics;

public enum AnalyticsEndpoint {
    FIREBASE
}
