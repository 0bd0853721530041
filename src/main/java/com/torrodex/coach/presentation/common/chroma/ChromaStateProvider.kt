/*
 * Acts as an in-memory bus: callers push sync progress values and chroma results into two
 * PublishSubjects, and observers receive each of them as a Flowable.
 */
package com.torrodex.coach.presentation.common.chroma

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class ChromaStateProvider {

    private val syncProgressListener: PublishSubject<Int> = PublishSubject.create()
    private val chromaResultListener: PublishSubject<Pair<Chroma, ChromaResult>> =
        PublishSubject.create()

    fun notifySyncProgress(progress: Int) {
        syncProgressListener.onNext(progress)
    }

    fun notifyResult(chroma: Chroma, result: ChromaResult) {
        chromaResultListener.onNext(chroma to result)
    }

    /**
     * PublishSubject does not replay, so a subscriber sees only values sent after it subscribes,
     * and LATEST keeps just the newest one for a slow subscriber.
     */
    fun observeSyncProgress(): Flowable<Int> =
        syncProgressListener.toFlowable(BackpressureStrategy.LATEST)

    fun observeActions(): Flowable<Pair<Chroma, ChromaResult>> =
        chromaResultListener.toFlowable(BackpressureStrategy.LATEST)
}
