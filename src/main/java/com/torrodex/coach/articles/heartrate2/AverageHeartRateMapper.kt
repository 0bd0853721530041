package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.identity2.HeartRateStats
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.tracking.ActivityStats

internal object AverageHeartRateMapper : (Pair<HeartRateStats, DCActivity>) -> Pair<Int, Int> {

    override fun invoke(pair: Pair<HeartRateStats, DCActivity>): Pair<Int, Int> =
            pair.first.run {

                val activity = pair.second
                // A missing average heart rate counts as -1, so it gets the (-1, -1) pair
                // instead of a percent.
                val beats = activity.stats[Metric.HEART_RATE_AVG.code]?.toInt() ?: -1
                when {
                    // A missing or negative stored average gives (-1, -1). Zero is passed on to
                    // percentOf.
                    beats < 0 -> Pair(-1, -1)
                    else -> {
                        val percent = ActivityStats.percentOf(
                                beats,
                                minHR,
                                maxHR)
                        Pair(beats, percent)
                    }
                }
            }
}
