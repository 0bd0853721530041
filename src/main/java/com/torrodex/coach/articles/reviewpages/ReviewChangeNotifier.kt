/*
 * Adds a change signal to the pagination relay. Callers push a Signal through emitChange, and
 * observers of observeChanges receive the newest one.
 */
package com.torrodex.coach.articles.reviewpages

import com.torrodex.coach.articles.keys.ResourceKey
import com.torrodex.coach.articles.pagination.PaginationRelay
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.articles.reviews2.Review
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/**
 * @see PaginationRelay
 * */
internal class ReviewChangeNotifier : PaginationRelay<ResourceKey, Review>() {

    /**
     * Created with a default Signal, so each new observer gets one signal at once, even before any
     * emitChange.
     */
    private val changeSubject: BehaviorSubject<Signal> = BehaviorSubject.createDefault(Signal)

    internal fun emitChange() { changeSubject.onNext(Signal) }

    /**
     * LATEST keeps only the newest signal for a slow consumer, and hide stops callers from casting
     * back to the subject.
     */
    fun observeChanges(): Flowable<Signal> = changeSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .hide()

}
