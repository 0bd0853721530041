package com.torrodex.coach.articles.heartrate2

import io.reactivex.observables.GroupedObservable
import io.reactivex.Single

// Pairs the number of samples in a zone group with the zone
internal object HeartRateGroupMapper :
        (GroupedObservable<Int, Int>) -> Single<Pair<Long, Int>> {

    /**
     * If getKey() returns null, the group's count is paired with zone 0.
     */
    override fun invoke(group: GroupedObservable<Int, Int>): Single<Pair<Long, Int>> =
            group.count()
                    .map { count -> Pair(count, group.key ?: 0) }
}
