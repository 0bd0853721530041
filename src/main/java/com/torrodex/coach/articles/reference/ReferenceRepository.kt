/*
 * Fetches references from the search API and yields the first master entry's value.
 */
package com.torrodex.coach.articles.reference

import com.torrodex.coach.articles.search.SearchApi
import io.reactivex.Observable

internal class ReferenceRepository(private val api: SearchApi) : ReferenceProvider {

    /**
     * With no master entry, firstOrError fails the Single with NoSuchElementException.
     */
    override fun getMasterReferenceId() = api.getMasterReferenceId()
        .map { it.references }
        .flatMapObservable { Observable.fromIterable(it) }
        .filter { reference -> reference.isMaster }
        .firstOrError()
        .map { it.referenceValue }
}
