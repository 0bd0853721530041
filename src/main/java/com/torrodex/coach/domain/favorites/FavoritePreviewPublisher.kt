/*
 * Broadcasts the latest favorite-preview list to Rx subscribers. A BehaviorRelay holds the most
 * recent wrapper, so new subscribers receive it on subscribing. clear() stores an empty wrapper,
 * which observe() filters out.
 */
package com.torrodex.coach.domain.favorites

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.entities.favorites.FavoritePreview
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import toothpick.InjectConstructor

@InjectConstructor
class FavoritePreviewPublisher {
    private val subject = BehaviorRelay.create<PrimitiveWrapper<List<FavoritePreview>>>()

    fun observe(): Flowable<List<FavoritePreview>> {
        // LATEST means slow consumers receive only the newest list. hide() stops callers from
        // reaching the underlying relay.
        return subject.toFlowable(BackpressureStrategy.LATEST)
            .hide()
            .filter { it.isNotEmpty() }
            .map { it.value }
    }

    fun notifyPreviewsChanged(previews: List<FavoritePreview>) {
        subject.accept(PrimitiveWrapper.of(previews))
    }

    fun clear() {
        subject.accept(PrimitiveWrapper.empty())
    }
}
