/*
 * Holds the user's own review state and publishes MyReviewDto snapshots. Setting progress or
 * preview, including through the remoteReview setter, fires stateChanges, which
 * observeStateChanges debounces into getLatest() results. switchToRemotelySavedState merges the
 * local draft into the remote review; switchToClearState resets everything.
 */
package com.torrodex.coach.presentation.main.opinions.details

import com.torrodex.coach.domain.entities.review.DCReview
import com.torrodex.coach.presentation.extensions.Signal
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

class UserReviewController(
    private val denied: Boolean
) {

    private val stateChanges: PublishSubject<Signal> = PublishSubject.create()
    private val inputChanges: PublishSubject<Signal> = PublishSubject.create()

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
            inputChanges.onNext(Signal)
        }

    var remoteReview: DCReview? = null
        set(value) {
            field = value
            preview = true
        }

    /**
     * The local draft wins over the remote review: a draft rating of 4.5 with a remote mark of 3
     * yields 4.5; a mark of 3 alone yields 3.0; neither yields 0.
     */
    fun getLatest(): MyReviewDto = MyReviewDto(
        denied = denied,
        preview = preview,
        progress = progress,
        message = localReview?.message ?: remoteReview?.comment ?: "",
        rating = localReview?.rating ?: remoteReview?.mark?.toFloat() ?: 0f,
        remoteReview = remoteReview
    )

    fun observeStateChanges(): Flowable<MyReviewDto> = mapLatestReview(stateChanges)

    /**
     * LATEST drops older signals under backpressure, and the 5 ms debounce merges bursts, such as
     * the several setter calls in switchToClearState, into one snapshot.
     */
    private fun <T : Any> mapLatestReview(subject: Subject<T>): Flowable<MyReviewDto> = subject
        .toFlowable(BackpressureStrategy.LATEST)
        .debounce(5L, TimeUnit.MILLISECONDS)
        .map { getLatest() }

    fun switchToRemotelySavedState(remoteState: DCReview? = null) {
        progress = false
        preview = true
        // With a draft, its message and its rating, truncated to Int (4.7 becomes 4), replace the
        // remote ones, keeping the other fields from remoteState or the current remoteReview; if
        // both are null, remoteReview becomes null.
        localReview?.let { input ->
            remoteReview = (remoteState ?: remoteReview)?.let { state ->
                DCReview(
                    state.token,
                    state.author,
                    state.date,
                    input.rating.toInt(),
                    input.message,
                    state.answer
                )
            }
            localReview = null
        }
    }

    fun switchToClearState() {
        progress = false
        preview = false
        remoteReview = null
        localReview = null
    }

    data class LocalUserReview(
        val message: String = "",
        val rating: Float = 0f
    )
}
