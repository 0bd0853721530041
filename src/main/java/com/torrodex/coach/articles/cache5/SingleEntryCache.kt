/*
 * Keeps the latest Result in a BehaviorRelay wrapped in Maybe, where an empty Maybe marks the
 * cleared state. The put methods and clear replace that value. observe replays the current stored
 * result to each new subscriber, then follows later changes.
 */
package com.torrodex.coach.articles.cache5

import com.torrodex.coach.articles.highlights.MetaName
import com.torrodex.coach.articles.highlights.PersonalizedMeta
import com.jakewharton.rxrelay2.BehaviorRelay
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class SingleEntryCache<T>(

    private val entryName: MetaName,
    private val fallback: T
) : ResultCache<T> {

    private val subject = BehaviorRelay.createDefault<Maybe<Result<T>>>(Maybe.empty())

    private val empty = subject.value?.isEmpty() ?: true

    /**
     * True only while the stored value is a Fail, and false when the cache is cleared or holds a
     * Success.
     */
    private val failed: Boolean
        get() = subject.value?.get() is Result.Fail<*>

    // Emits only the stored results, skipping the empty state.
    override fun observe(): Flowable<Result<T>> {
        // The relay has no backpressure of its own, so BUFFER keeps every emission for slow
        // subscribers.
        return subject
            .toFlowable(BackpressureStrategy.BUFFER)
            .filter { it.isPresent() }
            .map { it.get() }
            .hide()
    }

    override fun isFailed() = failed

    override fun putFailure() {
        // A failure stores the fallback data, with metadata built from the entry name.
        subject.accept(Maybe.of(Result.Fail(data = fallback, meta = PersonalizedMeta.create(entryName))))
    }

    override fun clear() {
        subject.accept(Maybe.empty())
    }

    override fun putSuccess(data: T, meta: PersonalizedMeta) {
        subject.accept(Maybe.of(Result.Success(data, meta)))
    }
}
