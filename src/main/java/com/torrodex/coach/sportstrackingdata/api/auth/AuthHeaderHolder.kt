/*
 * Keeps the latest authorization header in a BehaviorSubject. It starts from a placeholder string
 * and is replaced by "Bearer " plus each key that the request key stream emits. Readers can take
 * the current value synchronously, or get null while only the placeholder is held.
 * requestKeyRefresh is only stored here, for callers that trigger a refresh.
 */
package com.torrodex.coach.sportstrackingdata.api.auth

import com.torrodex.coach.sportstrackingdata.config.StdLogLevel
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * This class holds the current auth header value, updated from the request key updates.
 */
internal class AuthHeaderHolder(requestKeyUpdates: Flowable<String>, val requestKeyRefresh: Completable
                                , private val logger: InternalLogger) {

    companion object {
        private const val NOT_A_HEADER = "[AUTH HEADER]"
        private const val LOG_TAG = "RequestKeyUpdater"
    }

    /**
     * Seeded with the placeholder, so the subject always holds a value and the `!!` in
     * authHeaderValue cannot fail.
     */
    val authHeaderSubject = BehaviorSubject.createDefault(NOT_A_HEADER)

    init {
        // Subscribed once at construction. After an error the stream ends and the last header
        // stays in place.
        requestKeyUpdates
                .subscribeBy(onError = {
                    logger.warn(LOG_TAG, StdLogLevel.BASIC, it) { "requestKeyUpdates failed" }
                }, onNext = {
                    authHeaderSubject.onNext(formatBearer(it))
                })
    }

    val authHeaderValue: String
        get() {
            return authHeaderSubject.value!!
        }

    val authHeaderValueIfValid: String?
        get() {
            val authHeaderValue = authHeaderValue
            // Before any key arrives this returns null. After the key "abc" it returns "Bearer
            // abc".
            return if (authHeaderValue == NOT_A_HEADER) null else authHeaderValue
        }

    private fun formatBearer(bearerValue: String): String {
        return "Bearer $bearerValue"
    }

}
