/*
 * Holds two PublishSubjects as an in-memory bus. The emit methods push chroma results and sync
 * progress, and the observe methods expose them as Flowables with LATEST backpressure, which keeps
 * only the newest item for a slow consumer. A PublishSubject replays nothing, so a value emitted
 * before anyone subscribes is lost.
 */
package com.torrodex.coach.articles.chroma

import com.torrodex.coach.presentation.common.chroma.ChromaResult

import com.torrodex.coach.presentation.common.chroma.Chroma

import io.reactivex.subjects.PublishSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class ChromaResultRelay {
    // STATE
    private val syncProgressListener = PublishSubject.create<Int>()
    private val chromaResultListener = PublishSubject.create<Pair<Chroma, ChromaResult>>()

    // RELAY
    fun emitChromaResult(chroma: Chroma, result: ChromaResult) = chromaResultListener.onNext(chroma to result)

    fun emitSyncProgress(progress: Int) = syncProgressListener.onNext(progress)

    fun observeChromaResults(): Flowable<Pair<Chroma, ChromaResult>> =
            chromaResultListener.toFlowable(BackpressureStrategy.LATEST)

    fun observeSyncProgress(): Flowable<Int> = syncProgressListener.toFlowable(BackpressureStrategy.LATEST)

}
