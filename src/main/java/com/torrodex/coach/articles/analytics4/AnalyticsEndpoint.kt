/*
 * Lists the three analytics endpoints and, through companion helpers, fixed subsets of them for
 * choosing where an event goes.
 */
package com.torrodex.coach.articles.analytics4

enum class AnalyticsEndpoint {
    FIREBASE,
    ADJUST,
    BATCH;

    companion object {
        /**
         * Each helper builds a new list in declaration order, so lists from different helpers
         * compare equal only when they hold the same endpoints.
         */
        fun all(): List<AnalyticsEndpoint> {
            return listOf(FIREBASE, ADJUST, BATCH)
        }

        fun withoutBatch(): List<AnalyticsEndpoint> {
            return listOf(FIREBASE, ADJUST)
        }

        fun withoutAdjust(): List<AnalyticsEndpoint> {
            return listOf(FIREBASE, BATCH)
        }

        fun adjustOnly(): List<AnalyticsEndpoint> {
            return listOf(ADJUST)
        }

        fun batchOnly(): List<AnalyticsEndpoint> {
            return listOf(BATCH)
        }

        fun firebaseOnly(): List<AnalyticsEndpoint> {
            return listOf(FIREBASE)
        }
    }
}
