/*
 * Builds RxJava transformers, applied through compose(), that move delivery of a Flowable,
 * Observable, Completable or Single onto a given scheduler with observeOn.
 */
package com.torrodex.coach.geonauteaccount;

import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;

final class GARxUtils {

    static <T> FlowableTransformer<T, T> deliverFlowableOn(Scheduler scheduler) {
        // A null scheduler leaves the stream unchanged, so items arrive on whatever thread
        // produced them; the other three helpers follow the same rule.
        return flow -> scheduler != null ? flow.observeOn(scheduler) : flow;
    }

    static <T> ObservableTransformer<T, T> deliverObservableOn(Scheduler scheduler) {
        return flow -> scheduler != null ? flow.observeOn(scheduler) : flow;
    }

    static CompletableTransformer deliverCompletableOn(Scheduler scheduler) {
        return completable -> scheduler != null ? completable.observeOn(scheduler) : completable;
    }

    static <T> SingleTransformer<T, T> deliverSingleOn(Scheduler scheduler) {
        return single -> scheduler != null ? single.observeOn(scheduler) : single;
    }
}
