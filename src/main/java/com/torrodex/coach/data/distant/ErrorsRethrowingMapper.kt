/*
 * Passes a collected result list through CoachingCatalogFetcher.returnOrThrowFirst, together with
 * the errors held in the shared reference.
 */
package com.torrodex.coach.data.distant

import io.reactivex.functions.Function
import java.util.concurrent.atomic.AtomicReference

private class ErrorsRethrowingMapper<R>(
    private val errorsRef: AtomicReference<MutableList<Throwable>>,
) : Function<List<R>, List<R>> {
    /**
     * The reference is read when apply runs, not at construction, so errors added to it after this
     * mapper was built are still seen.
     */
    override fun apply(it: List<R>): List<R> = CoachingCatalogFetcher.returnOrThrowFirst(it, errorsRef.get())
}
