/*
 * Chooses which SportFieldType metrics a program uses for a sport, based on its category and
 * sometimes its id, and packs them into a ProgramInfo. Each subclass supplies a sport-specific
 * list through metricsFor and may replace the default calories and heart-rate list. createConfig
 * is the only public entry point and combines both lists. Ids a subclass does not match fall to
 * its else branch.
 */
package com.torrodex.coach.articles.sportconfig2

import com.torrodex.coach.articles.manualsession4.ProgramInfo
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.domain.entities.sport.DCSportType
import com.torrodex.coach.domain.entities.sport.SportFieldType

sealed class CategoryMetrics private constructor(private val category: DCSportType) {
    protected open fun defaultMetrics(dcSport: Sport): List<SportFieldType> =
        listOf(SportFieldType.CALORIES, SportFieldType.HEART_RATE)

    /**
     * The sport-specific list is passed first and the default list second. For Indoor with id 395,
     * that gives [DISTANCE] and [CALORIES, HEART_RATE].
     */
    fun createConfig(dcSport: Sport) = ProgramInfo(metricsFor(dcSport), defaultMetrics(dcSport))

    protected abstract fun metricsFor(dcSport: Sport): List<SportFieldType>

    class Indoor : CategoryMetrics(DCSportType.INDOOR) {
        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            395, 397, 398, 110, 401 -> listOf(
                SportFieldType.DISTANCE
            )
            else -> emptyList()
        }
    }

    class RunAndWalk : CategoryMetrics(DCSportType.RUN_AND_WALK) {
        private val distanceOnly = listOf(SportFieldType.DISTANCE)
        private val allMetrics = listOf(
            SportFieldType.CALORIES, SportFieldType.HEART_RATE, SportFieldType.CUMUL_PLUS, SportFieldType.CUMUL_MINUS
        )

        /**
         * Ignores the sport, so every run-and-walk sport gets the same two lists, built once per
         * handler instance.
         */
        override fun defaultMetrics(dcSport: Sport) = allMetrics

        override fun metricsFor(dcSport: Sport) = distanceOnly
    }

    class Mountain : CategoryMetrics(DCSportType.MOUNTAIN) {
        private val distanceCumulMetrics = listOf(
            SportFieldType.DISTANCE, SportFieldType.CUMUL_PLUS, SportFieldType.CUMUL_MINUS
        )

        /**
         * Ids 161 and 7 swap the usual split. 161 gets DISTANCE, CALORIES and HEART_RATE as
         * defaults with CUMUL_PLUS and CUMUL_MINUS as specific. 7 gets the CUMUL pair as defaults
         * with DISTANCE as specific. Any other id gets DISTANCE and the CUMUL pair as specific
         * over the base defaults.
         */
        override fun defaultMetrics(dcSport: Sport): List<SportFieldType> =
            when (dcSport.id) {
                161 -> listOf(
                    SportFieldType.DISTANCE, SportFieldType.CALORIES, SportFieldType.HEART_RATE
                )
                7 -> listOf(
                    SportFieldType.CUMUL_PLUS, SportFieldType.CUMUL_MINUS
                )
                else -> super.defaultMetrics(dcSport)
            }

        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            161 -> listOf(SportFieldType.CUMUL_PLUS, SportFieldType.CUMUL_MINUS)
            7 -> listOf(SportFieldType.DISTANCE)
            else -> distanceCumulMetrics
        }
    }

    class Riding : CategoryMetrics(DCSportType.RIDING) {
        private val caloriesHeartCumulMetrics = listOf(
            SportFieldType.CALORIES, SportFieldType.HEART_RATE, SportFieldType.CUMUL_PLUS, SportFieldType.CUMUL_MINUS
        )

        /**
         * Sport 374 moves DISTANCE into the defaults and gets an empty specific list. Every other
         * riding sport gets DISTANCE alone as specific, with calories, heart rate and the CUMUL
         * pair as defaults.
         */
        override fun defaultMetrics(dcSport: Sport): List<SportFieldType> =
            when (dcSport.id) {
                374 -> listOf(SportFieldType.DISTANCE, SportFieldType.CALORIES, SportFieldType.HEART_RATE)
                else -> caloriesHeartCumulMetrics
            }

        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            374 -> emptyList<SportFieldType>()
            else -> listOf(SportFieldType.DISTANCE)
        }
    }

    class Uncategorized : CategoryMetrics(DCSportType.UNCATEGORIZED) {
        override fun metricsFor(dcSport: Sport) = emptyList<SportFieldType>()
    }

    class Other : CategoryMetrics(DCSportType.OTHER) {
        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            12, 320 -> listOf(
                SportFieldType.DISTANCE
            )
            else -> emptyList()
        }
    }

    class Sea : CategoryMetrics(DCSportType.SEA) {

        /**
         * Ids 273 and 280 follow the same pattern as riding sport 374: DISTANCE joins the defaults
         * and the specific list is empty.
         */
        override fun defaultMetrics(dcSport: Sport): List<SportFieldType> {
            return when (dcSport.id) {
                273, 280 -> listOf(SportFieldType.DISTANCE, SportFieldType.CALORIES, SportFieldType.HEART_RATE)
                else -> super.defaultMetrics(dcSport)
            }
        }

        override fun metricsFor(dcSport: Sport): List<SportFieldType> {
            return when (dcSport.id) {
                273, 280 -> emptyList()
                else -> listOf(SportFieldType.DISTANCE)
            }
        }
    }

    class Immersion : CategoryMetrics(DCSportType.IMMERSION) {
        /**
         * Id 284 adds CUMUL_PLUS and CUMUL_MINUS to DISTANCE, and 274 gets DISTANCE only. Other
         * immersion sports get nothing specific beyond the base defaults.
         */
        override fun metricsFor(dcSport: Sport) = when (dcSport.id) {
            284 -> listOf(SportFieldType.DISTANCE, SportFieldType.CUMUL_PLUS, SportFieldType.CUMUL_MINUS)
            274 -> listOf(SportFieldType.DISTANCE)
            else -> emptyList()
        }
    }
}
