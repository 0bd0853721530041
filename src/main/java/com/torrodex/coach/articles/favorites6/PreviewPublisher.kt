/*
 * Relays preview lists through a BehaviorRelay of optional values, so a new subscriber immediately
 * gets the latest state. An empty optional records that the previews were cleared.
 */
package com.torrodex.coach.articles.favorites6

import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.jakewharton.rxrelay2.BehaviorRelay
import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Abstraction to transmit [FavoritePreview] sequences to subscribers through out the service
 */
class PreviewPublisher {

    private val subject = BehaviorRelay.create<Maybe<List<FavoritePreview>>>()

    fun emitEmpty() {
        subject.accept(Maybe.empty())
    }

    fun emit(previews: List<FavoritePreview>) {
        subject.accept(Maybe.of(previews))
    }

    /**
     * Empty markers are filtered out, so after emitEmpty subscribers get nothing until the next
     * list. LATEST keeps only the newest list for slow consumers.
     */
    fun observePreviews(): Flowable<List<FavoritePreview>> =
        subject.toFlowable(BackpressureStrategy.LATEST).hide()
            .filter { it.isPresent }
            .map { it.get() }
}
