/*
 * Tracks the current user ID from a stream of account states and serves it as a Single. Valid
 * states yield their value, invalid ones a placeholder that userId filters out. userId takes the
 * first real ID, fails on a blank one, and races it against a five-second timeout. An error on the
 * account stream is only logged, so lookups then end in the timeout; completion fails the subject,
 * so lookups fail at once.
 */
package com.torrodex.coach.sportstrackingdata.manager

import android.annotation.SuppressLint
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.sportstrackingdata.StdException
import com.torrodex.coach.sportstrackingdata.config.StdAccountValueState
import com.torrodex.coach.sportstrackingdata.config.StdLogLevel
import com.torrodex.coach.sportstrackingdata.config.StdSchedulers
import java.util.concurrent.TimeUnit

/**
 * The disposable returned by subscribeBy is not kept, so the check is suppressed.
 */
@SuppressLint("CheckResult")
class UserIdRetriever(
    userIdUpdates: Flowable<StdAccountValueState>,
    private val logger: InternalLogger,
    private val schedulers: StdSchedulers
)
{
    /**
     * BehaviorSubject replays the latest ID, so a caller subscribing after the ID arrived gets it
     * without waiting.
     */
    private val userIdSubject = BehaviorSubject.create<String>()

    init
    {
        userIdUpdates.subscribeBy(
            onError = { logger.error(OW_TAG, StdLogLevel.BASIC, it) { "userIdUpdates subscription failed" } },
            onComplete = { userIdSubject.onError(StdException.UserIdRetrievalException("userIdUpdates flowable from StdAccountUpdatesConfig has completed, this should never happen")) },
            onNext = {
                    v ->
                val userId = when (v) {
                    is StdAccountValueState.ValidState -> v.value
                    is StdAccountValueState.InvalidState -> INVALID_LDID
                }
                userIdSubject.onNext(userId)
            }
        )
    }

    /**
     * Emits the first valid user ID.
     *
     * Fails with [StdException.UserIdRetrievalException] if the ID is blank or is not provided within 5 seconds.
     */
    fun userId(source: String): Single<String> = userIdSubject
        .filter { it != INVALID_LDID }
        .firstOrError()
        .map {
            if (it.isBlank()) throw StdException.UserIdRetrievalException("User ID is blank")
            it
        }
        .ambWith(userIdWithTimeout("$source: User ID was never provided (called from $source)"))
        .doOnError { logger.debug(OW_TAG, StdLogLevel.VERBOSE, it) { "user id retrieval failed (called from $source):" } }

    /**
     * Emits nothing but an error: the timer ticks after 5 seconds on the computation scheduler and
     * map throws. Whichever of this and the real lookup signals first wins the amb.
     */
    private fun userIdWithTimeout(reasonProvider: String): Single<String> =
            Single.timer(5L, TimeUnit.SECONDS, schedulers.computation).map { throw StdException.UserIdRetrievalException(reasonProvider) }

    companion object
    {
        private const val OW_TAG = "UserIdRetriever"
        private const val INVALID_LDID = "INVALID LDID"
    }
}
