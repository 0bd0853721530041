/*
 * Gets a fresh header for a caller whose header was rejected. If the holder already has a valid
 * header that differs from the one used, that header is returned. Otherwise the call starts the
 * holder's refresh Completable and blocks until one of three things happens: a new valid header is
 * published, the refresh reports an error, or 4 seconds pass. @Synchronized makes concurrent
 * callers wait in turn, so a later caller can pick up the header an earlier refresh produced.
 */
package com.torrodex.coach.linkdata.auth

import com.torrodex.coach.linkdata.LinkDataManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class AuthHeaderRefresher(
    private val authHeaderHolder: AuthHeaderHolder
) {

    @Synchronized fun refreshRequestKey(usedHeader: String?): String? {
        // A null usedHeader together with a valid current header also returns that header at once.
        getCurrentKey()?.let { key ->
            if (key != usedHeader) {
                return key
            }
        }
        val errorObservable = BehaviorSubject.create<Throwable>()
        authHeaderHolder.requestKeyRefresh.subscribeBy(
            onError = { error ->
                LinkDataManager.logger.warn("update header request failed" )
                errorObservable.onNext(error)
            }
        )
        var result: String? = null
        try {
            LinkDataManager.logger.trace("header update started")
            result = awaitForRequestKey(usedHeader, errorObservable, TIMEOUT_MILLIS)
        } finally {
            LinkDataManager.logger.trace("update header request finished")
            return result
        }

    }

    private fun awaitForRequestKey(usedHeader: String?, errorObservable: Observable<Throwable>, timeout: Long): String? {
        return try {
            // A value passes only if it is neither the rejected header nor the placeholder. The
            // subject replays its current value, so an update published before this subscription
            // is still seen.
            val headerValueUpdate = authHeaderHolder.authHeaderSubject
                .skipWhile { it == usedHeader || it != authHeaderHolder.authHeaderValueIfValid }
                .timeout(timeout, TimeUnit.MILLISECONDS).firstOrError()
            val headerAuthorizationExceptionPropagation = errorObservable.firstOrError()
                .flatMap { Single.error<String>(LinkdataAuthenticator.AuthorizationException(it)) }
            // Whichever comes first: a new header value or a refresh error
            val result = Single.ambArray(headerValueUpdate, headerAuthorizationExceptionPropagation)
                .blockingGet()
            LinkDataManager.logger.trace("auth header received successfully")
            result
        } catch (e: Throwable) {
            LinkDataManager.logger.warn("auth header update failure: ", e)
            null
        }
    }

    private fun getCurrentKey(): String? {
        return authHeaderHolder.authHeaderValueIfValid
    }

    companion object {
        private const val TIMEOUT_MILLIS = 4000L
    }
}
