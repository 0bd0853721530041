package com.torrodex.coach.articles.chroma

import com.torrodex.coach.articles.k41.b
import com.torrodex.coach.articles.s21.BackpressureStrategy
import com.torrodex.coach.articles.s21.Flowable

/**
 * Keeps two independent streams: chroma results, and sync progress as a percent.
 */
class ChromaResultRelay {
    // STATE
    private val syncProgressListener = b.create<Int>()
    private val chromaResultListener = b.create<Pair<Chroma, ChromaResult>>()

    // RELAY
    fun emitChromaResult(chroma: Chroma, result: ChromaResult) = chromaResultListener.d(chroma to result)

    fun emitSyncProgress(progress: Int) = syncProgressListener.d(progress)

    /**
     * LATEST backpressure: a slow subscriber may skip intermediate results and see only the
     * newest.
     */
    fun observeChromaResults(): Flowable<Pair<Chroma, ChromaResult>> =
            chromaResultListener.toFlowable(BackpressureStrategy.LATEST)

    fun observeSyncProgress(): Flowable<Int> = syncProgressListener.toFlowable(BackpressureStrategy.LATEST)

}
