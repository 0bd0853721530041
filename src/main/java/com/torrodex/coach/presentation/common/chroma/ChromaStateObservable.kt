/*
 * Narrows one stream of Chroma and ChromaResult pairs, which implementers supply through
 * observeActions, down to the results for one Chroma and, optionally, one ChromaResult subclass.
 * The "next" variants keep only the first match through firstOrError, so each returned Single or
 * Completable finishes after one item. If the stream completes before any match, it signals
 * NoSuchElementException.
 */
package com.torrodex.coach.presentation.common.chroma

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.reflect.KClass

interface ChromaStateObservable {

    fun observeActions(): Flowable<Pair<Chroma, ChromaResult>>

    fun observeChromaActions(type: Chroma): Flowable<ChromaResult> =
        observeActions()
            .filter { it.first == type }
            .map { it.second }

    /**
     * isInstance filters first, so the cast only ever sees values of the requested subclass.
     */
    private fun <T : ChromaResult> observeChromaActions(type: Chroma, result: KClass<T>) =
        observeChromaActions(type)
            .filter { result.isInstance(it) }
            .map { result.java.cast(it) }

    fun observeChromaNextAction(type: Chroma): Single<ChromaResult> =
        observeChromaActions(type).firstOrError()

    fun <T : ChromaResult> observeChromaNextAction(type: Chroma, result: KClass<T>): Single<T> =
        observeChromaActions(type, result).firstOrError()

    fun observeChromaNextBack(type: Chroma): Single<ChromaResult.BackClicked> =
        observeChromaNextAction(type, ChromaResult.BackClicked::class)

    fun observeChromaNextButton(type: Chroma): Single<ChromaResult.ButtonClicked> =
        observeChromaNextAction(type, ChromaResult.ButtonClicked::class)

    fun observeChromaNextTimeout(type: Chroma): Completable =
        observeChromaNextAction(type, ChromaResult.TimedOut::class).ignoreElement()

}
