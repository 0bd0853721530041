/*
 * On a 401, OkHttp calls authenticate with the failed response. It reads the RetryCount and
 * Authorization headers from the request that failed. Once a retry has already been made, it gives
 * up. Otherwise it asks AuthHeaderRefresher for a new header value and builds the retried request
 * through AuthInjector with the count raised by one. Returning null makes OkHttp hand the 401 back
 * to the caller.
 */
package com.torrodex.coach.sportstrackingdata.api.auth

import com.torrodex.coach.sportstrackingdata.config.StdLogLevel.VERBOSE
import com.torrodex.coach.sportstrackingdata.config.StdLogLevel.VERBOSE_WITH_SECURE_DATA
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Responsible for injecting authentication headers to 401 responses and emitting new requests
 * to be retried once with the new auth data, ending up with either a success or a final
 * failure if it is a refresh token failure.
 */
internal class StdAuthenticator(
    private val authHeaderRefresher: AuthHeaderRefresher,
    private val apiKey: String,
    private val logger: InternalLogger
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {

        val previousRetryCount = retryCount(response)
        val oldKey = authHeader(response)

        logger.trace(TAG, VERBOSE) { "previousRetryCount = $previousRetryCount" }
        logger.trace(TAG, VERBOSE_WITH_SECURE_DATA) { "oldKey = $oldKey" }
        logger.trace(TAG, VERBOSE) { "response code = ${response.code}" }

        // With MAX_RETRY_COUNT = 1, a first 401 has count 0 and is retried with count 1. A 401 on
        // that retry reads 1, so 1 >= 1 and null is returned.
        return if (previousRetryCount >= MAX_RETRY_COUNT) {
            null
        } else {
            createRequestWithNewAuthValue(
                previousAuthHeaderValue = oldKey,
                response = response,
                url = route?.address?.url,
                retryCount = previousRetryCount + 1
            )
        }

    }

    private fun createRequestWithNewAuthValue(
        previousAuthHeaderValue: String?,
        response: Response,
        url: HttpUrl?,
        retryCount: Int
    ): Request? {
        previousAuthHeaderValue?.let {
            logger.trace(TAG, VERBOSE) { "Request failed with a 401: $url. Trying to refresh and retry it" }
        }
        // The old value may be null when the failed request carried no Authorization header. A
        // null result from the refresher means no retry request is built.
        val newAuthHeaderValue = authHeaderRefresher.refreshRequestKey(previousAuthHeaderValue)

        return newAuthHeaderValue?.let {
            logger.trace(TAG, VERBOSE) { "Refresh secondKey updated successfully. Retry url $url" }
            // try to retry request again
            AuthInjector.addAuthHeaders(response, newAuthHeaderValue, apiKey, retryCount)
        }
    }

    private fun retryCount(response: Response): Int {
        // A missing header counts as 0. A non-numeric value makes toInt throw
        // NumberFormatException.
        return response.request.header("RetryCount")?.toInt() ?: 0
    }

    private fun authHeader(response: Response): String? {
        return response.request.header("Authorization")
    }

    class AuthorizationException(reason: Throwable) :
        RuntimeException("Auth token refresh process aborted due to some error (inspect reason)", reason)

    private companion object {
        private const val TAG = "StdAuthenticator"
        /**
         * The limit is compared against the count carried in the request header, not against any
         * state kept in this class.
         */
        const val MAX_RETRY_COUNT = 1
    }

}
