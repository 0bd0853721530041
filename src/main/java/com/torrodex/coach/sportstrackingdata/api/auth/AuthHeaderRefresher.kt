package com.torrodex.coach.sportstrackingdata.api.auth

import com.torrodex.coach.sportstrackingdata.config.StdLogLevel
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

internal class AuthHeaderRefresher(private val authHeaderHolder: AuthHeaderHolder,
                                   private val logger: InternalLogger) {

    companion object {
        private const val TAG = "KeyRefresher"
        private const val TIMEOUT_MILLIS = 4000L
    }

    /**
     * Synchronous update of the requestKey.
     * If the current requestKey already differs from the used one, it is returned right away.
     * Otherwise the refresh is launched and the method waits for a new requestKey, an error or the timeout.
     * This method is thread safe by synchronized
     */
    @Synchronized
    fun refreshRequestKey(usedHeader: String?): String? {
        logger.trace(TAG, StdLogLevel.VERBOSE_WITH_SECURE_DATA) {
            "about to retrieved a new header instead of ($usedHeader)"
        }

        val currentKey = getCurrentKey()
        // Another thread may have refreshed while this one waited on the lock; that newer key is
        // reused without starting a second refresh.
        if (currentKey != null && currentKey != usedHeader) {
            logger.trace(TAG, StdLogLevel.VERBOSE_WITH_SECURE_DATA) { "header has already been updated, returning" }
            return currentKey
        }

        // A BehaviorSubject keeps the error, so a failure signalled before the await below
        // subscribes is still seen.
        val subject = BehaviorSubject.create<Throwable>()

        // The refresh is started but not awaited here; success is detected only by a new header
        // reaching authHeaderSubject.
        authHeaderHolder
                .requestKeyRefresh
                .subscribeBy(
                        onError = {
                            logger.warn(TAG, StdLogLevel.BASIC, it) { "update header request failed" }
                            subject.onNext(it)
                        }
                )

        try {
            logger.trace(TAG, StdLogLevel.VERBOSE_WITH_SECURE_DATA) { "header update started ($usedHeader)" }
            return awaitForRequestKey(usedHeader, subject)
        } catch (e: Throwable) {
            return null
        }finally{
            logger.trace(TAG, StdLogLevel.VERBOSE) { "update header request finished" }
        }
    }

    /**
     * This method waits for a new authHeaderValue different from the used one.
     * The new value is a signal that the requestKeyRefresh succeeded.
     * The errorObservable is here to signal when the requestKeyRefresh failed.
     * Whichever of the two signals comes first wins, and its result (a requestKey or an error) is used.
     * This method will not finish until the timeout is reached, a new requestKey arrives or an error is signaled.
     * On timeout or error, null is returned.
     */
    private fun awaitForRequestKey(usedHeader: String?, errorObservable: Observable<Throwable>): String? {
        try {
            // Since the subject replays its latest value, a header already replaced before
            // subscribing is delivered at once. No new header within 4000 ms gives a timeout
            // error, which becomes null.
            val request = authHeaderHolder.authHeaderSubject
                    .skipWhile{ it == usedHeader || it != authHeaderHolder.authHeaderValueIfValid }
                    .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).firstOrError()
            val errorSingle = errorObservable
                    .firstOrError()
                    .flatMap { Single.error<String>(StdAuthenticator.AuthorizationException(it)) }

            // Whichever single signals first decides the result. This blocks the calling thread,
            // while it holds the lock, for at most the timeout.
            val result =  Single.ambArray(request, errorSingle).blockingGet()

            logger.trace(TAG, StdLogLevel.VERBOSE) { "auth header received successfully" }

            return result

        } catch (e: Throwable) {
            logger.warn(TAG, StdLogLevel.BASIC, e) { "auth header update failure: " }
            return null
        }
    }

    private fun getCurrentKey(): String? {
        return authHeaderHolder.authHeaderValueIfValid
    }

}
