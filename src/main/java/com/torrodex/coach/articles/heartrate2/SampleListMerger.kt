package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.x

/**
 * Receives one (count, zone) result per zone group, as built by HeartRateGroupMapper.
 */
internal object SampleListMerger :
        (List<b0<Pair<Long, Int>>>) -> x<out Pair<Long, Int>> {

    override fun invoke(it: List<b0<Pair<Long, Int>>>): x<out Pair<Long, Int>> =
            b0.O(it).D1()
}
