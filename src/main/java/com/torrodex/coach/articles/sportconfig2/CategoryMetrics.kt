package com.torrodex.coach.articles.sportconfig2

import com.torrodex.coach.articles.manualsession4.ProgramInfo
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.sport.SportCategory
import com.torrodex.coach.articles.sport.SummaryMetric

/**
 * createConfig builds a ProgramInfo with the sport-specific metrics first and the category
 * defaults second.
 */
sealed class CategoryMetrics private constructor(private val category: SportCategory) {
    /**
     * Subclasses fall back here for the ids they don't single out.
     */
    protected open fun defaultMetrics(dcSport: Sport): List<SummaryMetric> =
        listOf(SummaryMetric.CALORIES, SummaryMetric.HEART_RATE)

    fun createConfig(dcSport: Sport) = ProgramInfo(metricsFor(dcSport), defaultMetrics(dcSport))

    protected abstract fun metricsFor(dcSport: Sport): List<SummaryMetric>

    class Indoor : CategoryMetrics(SportCategory.INDOOR) {
        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            // Only these ids get DISTANCE. Every other indoor sport gets an empty list.
            395, 397, 398, 110, 401 -> listOf(
                SummaryMetric.DISTANCE
            )
            else -> emptyList()
        }
    }

    class RunAndWalk : CategoryMetrics(SportCategory.RUN_AND_WALK) {
        private val distanceOnly = listOf(SummaryMetric.DISTANCE)
        private val allMetrics = listOf(
            SummaryMetric.CALORIES, SummaryMetric.HEART_RATE, SummaryMetric.CUMUL_PLUS, SummaryMetric.CUMUL_MINUS
        )

        /**
         * Same lists for every running or walking sport, whatever its id.
         */
        override fun defaultMetrics(dcSport: Sport) = allMetrics

        override fun metricsFor(dcSport: Sport) = distanceOnly
    }

    class Mountain : CategoryMetrics(SportCategory.MOUNTAIN) {
        private val distanceCumulMetrics = listOf(
            SummaryMetric.DISTANCE, SummaryMetric.CUMUL_PLUS, SummaryMetric.CUMUL_MINUS
        )

        /**
         * For ids 161 and 7 the split is different from the other mountain sports. For 161,
         * DISTANCE goes into the defaults and the cumul metrics are sport-specific. For 7 it is
         * the reverse.
         */
        override fun defaultMetrics(dcSport: Sport): List<SummaryMetric> =
            when (dcSport.id) {
                161 -> listOf(
                    SummaryMetric.DISTANCE, SummaryMetric.CALORIES, SummaryMetric.HEART_RATE
                )
                7 -> listOf(
                    SummaryMetric.CUMUL_PLUS, SummaryMetric.CUMUL_MINUS
                )
                else -> super.defaultMetrics(dcSport)
            }

        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            161 -> listOf(SummaryMetric.CUMUL_PLUS, SummaryMetric.CUMUL_MINUS)
            7 -> listOf(SummaryMetric.DISTANCE)
            else -> distanceCumulMetrics
        }
    }

    class Riding : CategoryMetrics(SportCategory.RIDING) {
        private val caloriesHeartCumulMetrics = listOf(
            SummaryMetric.CALORIES, SummaryMetric.HEART_RATE, SummaryMetric.CUMUL_PLUS, SummaryMetric.CUMUL_MINUS
        )

        /**
         * For 374, DISTANCE moves into the defaults and nothing is sport-specific. Other riding
         * sports get DISTANCE as sport-specific, with the cumul metrics in the defaults.
         */
        override fun defaultMetrics(dcSport: Sport): List<SummaryMetric> =
            when (dcSport.id) {
                374 -> listOf(SummaryMetric.DISTANCE, SummaryMetric.CALORIES, SummaryMetric.HEART_RATE)
                else -> caloriesHeartCumulMetrics
            }

        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            374 -> emptyList<SummaryMetric>()
            else -> listOf(SummaryMetric.DISTANCE)
        }
    }

    class Uncategorized : CategoryMetrics(SportCategory.UNCATEGORIZED) {
        /**
         * Only the base defaults apply, for every sport.
         */
        override fun metricsFor(dcSport: Sport) = emptyList<SummaryMetric>()
    }

    class Other : CategoryMetrics(SportCategory.OTHER) {
        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            12, 320 -> listOf(
                SummaryMetric.DISTANCE
            )
            else -> emptyList()
        }
    }

    class Sea : CategoryMetrics(SportCategory.SEA) {

        /**
         * For 273 and 280, DISTANCE joins the base defaults and nothing is sport-specific.
         */
        override fun defaultMetrics(dcSport: Sport): List<SummaryMetric> {
            return when (dcSport.id) {
                273, 280 -> listOf(SummaryMetric.DISTANCE, SummaryMetric.CALORIES, SummaryMetric.HEART_RATE)
                else -> super.defaultMetrics(dcSport)
            }
        }

        override fun metricsFor(dcSport: Sport): List<SummaryMetric> {
            return when (dcSport.id) {
                273, 280 -> emptyList()
                else -> listOf(SummaryMetric.DISTANCE)
            }
        }
    }

    class Immersion : CategoryMetrics(SportCategory.IMMERSION) {
        /**
         * Ids outside 284 and 274 get no sport-specific metrics.
         */
        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            284 -> listOf(SummaryMetric.DISTANCE, SummaryMetric.CUMUL_PLUS, SummaryMetric.CUMUL_MINUS)
            274 -> listOf(SummaryMetric.DISTANCE)
            else -> emptyList()
        }
    }
}
