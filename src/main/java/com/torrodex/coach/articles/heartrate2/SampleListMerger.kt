/*
 * Flattens the per-zone count Singles into one stream; Single.merge emits each result as it
 * completes, so list order is not kept.
 */
package com.torrodex.coach.articles.heartrate2

import io.reactivex.Single
import io.reactivex.ObservableSource

internal object SampleListMerger :
        (List<Single<Pair<Long, Int>>>) -> ObservableSource<out Pair<Long, Int>> {

    override fun invoke(it: List<Single<Pair<Long, Int>>>): ObservableSource<out Pair<Long, Int>> =
            Single.merge(it).toObservable()
}
