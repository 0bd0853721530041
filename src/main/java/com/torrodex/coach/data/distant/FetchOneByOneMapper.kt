package com.torrodex.coach.data.distant

import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicReference

/**
 * Failures from all items go into the one list held by errorsRef, so a later step can inspect them
 * together.
 */
private class FetchOneByOneMapper<T, R>(
    private val fetcher: (T) -> Single<R>,
    private val errorsRef: AtomicReference<MutableList<Throwable>>
) : Function<T, MaybeSource<out R>> {
    // A failed fetch is recorded in errorsRef instead of terminating the stream
    override fun apply(t: T): MaybeSource<out R> = with(CoachingCatalogFetcher) {
        fetcher(t).toSoftMaybe { error -> errorsRef.get().add(error) }
    }
}
