/*
 * Keeps the latest bearer header in a BehaviorSubject that starts with a placeholder and is
 * updated from each token that requestKeyUpdates emits. Readers get the current value
 * synchronously, and authHeaderValueIfValid gives null until a real token has arrived.
 */
package com.torrodex.coach.linkdata.auth

import com.torrodex.coach.linkdata.LinkDataManager
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class AuthHeaderHolder(
    requestKeyUpdates: Flowable<String>,
    val requestKeyRefresh: Completable
){

    val authHeaderSubject =
        BehaviorSubject.createDefault(NOT_A_HEADER)

    init {
        requestKeyUpdates.subscribeBy(onError = {
            LinkDataManager.logger.warn("requestKeyUpdates failed")
        }, onNext = { token ->
            authHeaderSubject.onNext(formatBearer(token))
        })
    }

    /**
     * The non-null assertion holds because the subject is created with a default value.
     */
    val authHeaderValue: String
        get() = authHeaderSubject.value!!

    // Null while no real header has been received yet
    val authHeaderValueIfValid: String?
        get() = authHeaderValue.takeUnless { it == NOT_A_HEADER }
    /**
     * A token abc becomes "Bearer abc".
     */
    private fun formatBearer(token: String): String = "Bearer $token"
    companion object {
        private const val NOT_A_HEADER = "[AUTH HEADER]"
    }
}
