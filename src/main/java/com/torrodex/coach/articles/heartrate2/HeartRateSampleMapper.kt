/*
 * Turns (sample count, zone) pairs into graph entries, with the count as the value and the zone
 * number as text for the label.
 */
package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.articles.activity3.HeartRateGraph
import com.torrodex.coach.domain.utils.LambdaUtils

internal object HeartRateSampleMapper :
        (List<Pair<Long, Int>>) -> List<HeartRateGraph.Entry> {

    private fun addSampleValue(pair: Pair<Long, Int>, float: Float) = pair.first + float

    override fun invoke(list: List<Pair<Long, Int>>): List<HeartRateGraph.Entry> {

        // addSampleValue adds a pair's count to the float it is given, e.g. count 3 on 5f gives
        // 8f; every entry below gets this same reduced value.
        val repetitionsCount = LambdaUtils.reduce(0f, list, ::addSampleValue)

        return list.mapTo(ArrayList(list.size)) { def ->
            HeartRateGraph.Entry(
                    value = def.first,
                    label = def.second.toString(),
                    percentOverall = repetitionsCount)
        }
    }
}
