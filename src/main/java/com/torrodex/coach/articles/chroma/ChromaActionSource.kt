/*
 * Defines how callers wait for results of a chroma. Every query is derived from observeResults, a
 * stream of (Chroma, ChromaResult) pairs, narrowed first by chroma and then by result class.
 * ChromaActionDefaults holds shared implementations that take the source as an explicit receiver,
 * so an implementer can forward its interface methods to them. The await helpers call back into
 * the implementer's observeChromaNextAction.
 */
package com.torrodex.coach.articles.chroma

import com.torrodex.coach.presentation.common.chroma.ChromaResult

import com.torrodex.coach.presentation.common.chroma.Chroma

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.reflect.KClass

interface ChromaActionSource {
    /**
     * Observes the [ChromaResult]s emitted for [type].
     */
    fun observeChromaActions(type: Chroma): Flowable<ChromaResult>

    /**
     * Retrieves the next [ChromaResult] of class [result] emitted for [type].
     */
    fun <T : ChromaResult> observeChromaNextAction(type: Chroma, result: KClass<T>): Single<T>

    /**
     * Retrieves all [ChromaResult]s, along with the associated [Chroma].
     */
    fun observeResults(): Flowable<Pair<Chroma, ChromaResult>>

    // DEFAULTS
    object ChromaActionDefaults {

        /**
         * Defines [ChromaActionSource.observeChromaActions] method.
         * Only keeps the results emitted for [type].
         */
        fun observeChromaActions(receiver: ChromaActionSource, type: Chroma): Flowable<ChromaResult> =
                receiver.observeResults()
                        .d0 { result -> result.first == type }
                        .map { result -> result.second }

        // Passes result::isInstance to d0 and then casts each item with result.java::cast, so a
        // KClass of ButtonClicked yields a Flowable typed as ButtonClicked.
        private fun <T : ChromaResult> ChromaActionSource.observeChromaActions(type: Chroma, result: KClass<T>): Flowable<T> =
                this.observeChromaActions(type)
                        .d0(result::isInstance)
                        .map(result.java::cast)

        /**
         * First result emitted for [type].
         */
        fun firstAction(receiver: ChromaActionSource, type: Chroma): Single<ChromaResult> =
                receiver.observeChromaActions(type).firstOrError()

        /**
         * Defines [ChromaActionSource.observeChromaNextAction] function.
         */
        fun <T : ChromaResult> firstTypedAction(receiver: ChromaActionSource, type: Chroma, result: KClass<T>): Single<T> =
                receiver.observeChromaActions(type, result).firstOrError()

        // Goes through the receiver's observeChromaNextAction, which for ChromaController ends in
        // firstTypedAction, so firstOrError supplies the first match or an error if the stream
        // completes empty.
        fun awaitBackClick(receiver: ChromaActionSource, type: Chroma): Single<ChromaResult.BackClicked> =
                receiver.observeChromaNextAction(type, ChromaResult.BackClicked::class)

        // Same path as awaitBackClick; the returned ButtonClicked carries the id of the clicked
        // button.
        fun awaitButtonClick(receiver: ChromaActionSource, type: Chroma): Single<ChromaResult.ButtonClicked> =
                receiver.observeChromaNextAction(type, ChromaResult.ButtonClicked::class)

        // Waits for a TimedOut result specifically, not for any next action, and drops the value
        // so only completion or an error reaches the caller.
        fun awaitNextAction(receiver: ChromaActionSource, type: Chroma): Completable =
                receiver.observeChromaNextAction(type, ChromaResult.TimedOut::class).ignoreElement()
    }
}
