/*
 * Names the analytics destinations and offers preset combinations of them. Each preset is a
 * getter, so every read builds a new list in the order shown.
 */
package com.torrodex.coach.domain.analytics

enum class AnalyticsEndpointType {
    FIREBASE, ADJUST, BATCH;

    companion object {
        val ONLY_FIREBASE: List<AnalyticsEndpointType> get() = listOf(FIREBASE)
        val ONLY_BATCH: List<AnalyticsEndpointType> get() = listOf(BATCH)
        val FIREBASE_AND_ADJUST: List<AnalyticsEndpointType> get() = listOf(FIREBASE, ADJUST)
        val FIREBASE_AND_BATCH: List<AnalyticsEndpointType> get() = listOf(FIREBASE, BATCH)
        val FIREBASE_ADJUST_BATCH: List<AnalyticsEndpointType> get() = listOf(FIREBASE, ADJUST, BATCH)
    }
}
