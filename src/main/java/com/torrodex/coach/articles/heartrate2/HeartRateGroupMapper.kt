package com.torrodex.coach.articles.heartrate2

import com.torrodex.coach.articles.o31.b
import io.reactivex.Single

// Pairs the number of samples in a zone group with the zone
internal object HeartRateGroupMapper :
        (b<Int, Int>) -> Single<Pair<Long, Int>> {

    /**
     * If B1() returns null, the group's count is paired with zone 0.
     */
    override fun invoke(group: b<Int, Int>): Single<Pair<Long, Int>> =
            group.G()
                    .L { count -> Pair(count, group.B1() ?: 0) }
}
