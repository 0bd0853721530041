/*
 * Collects items by calling a per-argument fetch for each argument in list order and merging each
 * result into an accumulator. It stops once the accumulated items hold at least the desired number
 * of distinct entries. When the arguments run out first, the additional fetch is called once and
 * its items are appended. Each level removes duplicates and keeps only the first threshold items,
 * running on the worker scheduler.
 */
package com.torrodex.coach.domain.personalized.common.helper;

import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class RecursiveHelper<A, T> {

    private final Function<A, Single<List<T>>> dataFetcher;
    private final Callable<Single<List<T>>> otherFetcher;
    private final Scheduler workerThread;

    public RecursiveHelper(final Function<A, Single<List<T>>> dataFetchForItem,
                           final Callable<Single<List<T>>> additionalDataFetcher,
                           final Scheduler workerThread) {
        this.dataFetcher = dataFetchForItem;
        this.otherFetcher = additionalDataFetcher;
        this.workerThread = workerThread;
    }

    public Single<List<T>> fetch(final List<A> params, final int desiredResultCount) {
        // Starts at the first argument with nothing collected; an empty params list goes straight
        // to the additional fetch.
        return fetchRecursivelyUntilThreshold(0, desiredResultCount, params, Collections.emptyList());
    }

    private Single<List<T>> fetchRecursivelyUntilThreshold(final int offset,
                                                           final int threshold,
                                                           final List<A> dataArgs,
                                                           final Collection<T> accumulator) {
        return Single.defer(() -> {
            // Reaching this branch ends the recursion whatever the additional fetch returns.
            if (offset < 0 || offset >= dataArgs.size()) {
                return otherFetcher.call().map(loaded -> LambdaUtils.<T>merge(accumulator, loaded));
            } else {
                return dataFetcher.apply(dataArgs.get(offset))
                        .map(loaded -> LambdaUtils.<T>merge(accumulator, loaded))
                        .flatMap(collected -> {
                            // Counts distinct items. With threshold 3 and a first fetch of
                            // [a, a, b], fetching continues with the next argument.
                            if (LambdaUtils.distinct(collected).size() < threshold) {
                                return fetchRecursivelyUntilThreshold(offset + 1, threshold, dataArgs, collected);
                            } else {
                                return Single.just(collected);
                            }
                        });
            }
        }).subscribeOn(workerThread).observeOn(workerThread)
                .map(LambdaUtils::distinct)
                .map(trimmed -> LambdaUtils.takeFirst(trimmed, threshold));
    }
}
