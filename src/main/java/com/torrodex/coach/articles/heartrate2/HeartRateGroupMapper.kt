package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.articles.o31.b
import com.torrodex.coach.articles.s21.b0

// Pairs the number of samples in a zone group with the zone
internal object HeartRateGroupMapper :
        (b<Int, Int>) -> b0<Pair<Long, Int>> {

    /**
     * If B1() returns null, the group's count is paired with zone 0.
     */
    override fun invoke(group: b<Int, Int>): b0<Pair<Long, Int>> =
            group.G()
                    .L { count -> Pair(count, group.B1() ?: 0) }
}
