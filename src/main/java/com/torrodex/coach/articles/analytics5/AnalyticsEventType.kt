/*
 * Distinguishes screen views from other events for AnalyticsEvent.
 */
package com.torrodex.coach.articles.analytics5

enum class AnalyticsEventType {
    SCREEN,
    EVENT;
}
