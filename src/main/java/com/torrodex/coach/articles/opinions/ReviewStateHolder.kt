/*
 * Tracks the user's draft review and the stored remote review, and publishes MyReviewDto snapshots
 * of them. Each change to progress or preview emits a signal. observeState turns those signals
 * into a Flowable that keeps only the latest one under backpressure, applies C with a 5 ms
 * argument, and maps each signal to the current latest snapshot.
 */
package com.torrodex.coach.articles.opinions

import com.torrodex.coach.presentation.main.opinions.details.MyReviewDto

import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.articles.reviews2.Review
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class ReviewStateHolder(
    val denied: Boolean
) {

    var progress: Boolean = false
        set(value) {
            field = value
            stateChanges.onNext(Signal)
        }

    var preview: Boolean = false
        set(value) {
            field = value
            stateChanges.onNext(Signal)
        }

    var localReview: LocalUserReview? = null
        set(value) {
            field = value
            localReviewChanges.onNext(Signal)
        }

    // Storing a remote review always switches to preview mode
    var remoteReview: Review? = null
        set(value) {
            field = value
            preview = true
        }

    private val stateChanges = PublishSubject.create<Signal>()

    private val localReviewChanges = PublishSubject.create<Signal>()

    fun observeState(): Flowable<MyReviewDto> {
        return buildState(stateChanges)
    }

    // Maps every change signal to a snapshot of the current state
    private fun <T : Any?> buildState(source: Subject<T>): Flowable<MyReviewDto> {
        return source
            .toFlowable(BackpressureStrategy.LATEST)
            .C(5, TimeUnit.MILLISECONDS)
            .map { latest }
    }

    val latest: MyReviewDto
        get() {
            // Draft values take priority over the remote review. For example, a draft rating of 4
            // and a remote rating of 2 give 4, and with neither review the rating is 0.
            val message = this.localReview?.message ?: remoteReview?.message ?: ""
            val rating = this.localReview?.rating ?: remoteReview?.rating ?: 0f
            return MyReviewDto(denied, preview, progress, message, rating, remoteReview)
        }

    /**
     * The remoteReview setter turns preview on, so preview has to be cleared after it. Each
     * assignment of progress or preview emits a signal.
     */
    fun reset() {
        progress = false
        remoteReview = null
        preview = false
        localReview = null
    }

    /**
     * With no local draft, this only ends progress and turns on preview. Otherwise remoteReview
     * takes the id, user, product and date from serverReview, or from the stored review when
     * serverReview is null, along with the draft's rating and message. The draft is then cleared.
     */
    fun submit(serverReview: Review? = null) {
        progress = false
        preview = true
        val localReview = localReview ?: return
        remoteReview =
            (serverReview ?: remoteReview)?.let {
                Review(it.id, it.userId, it.productId, localReview.rating, localReview.message, it.date)
            }
        this.localReview = null
    }

    data class LocalUserReview(val message: String = "", val rating: Float = 0f)
}
