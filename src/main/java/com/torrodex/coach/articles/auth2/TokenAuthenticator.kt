/*
 * Answers OkHttp authentication challenges by rebuilding the failed request with a freshly
 * obtained access token, allowing one retry. authenticate reads a retry counter and the old
 * Authorization value from the failed request. retryWithRefreshedToken asks the refresher for a
 * token to replace the old one, and WsseHeaders.processor builds the retry request with the
 * incremented counter. Returning null tells OkHttp to stop retrying and deliver the failed
 * response.
 */
package com.torrodex.coach.articles.auth2

import com.torrodex.coach.sportstrackingdata.api.auth.AuthHeaderRefresher

import com.torrodex.coach.articles.dcm.LogLevel2
import com.torrodex.coach.articles.logger.FilteredLogger
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val authHeaderRefresher: AuthHeaderRefresher,
    private val apiKey: String,
    private val logger: FilteredLogger,
) : Authenticator {

    private fun getAuthHeader(response: Response): String? =
        response.request.header("Authorization")

    private fun retryWithRefreshedToken(
        previousAuthHeaderValue: String?,
        response: Response,
        url: HttpUrl?,
        retryCount: Int,
    ): Request? {
        // The failure is only logged when the rejected request actually carried an Authorization
        // header.
        if (previousAuthHeaderValue != null) {
            logger.logInfo(TAG, LogLevel2.VERBOSE) { "Request failed with a 401: $url. Trying to refresh and retry it" }
        }

        // Any exception from the refresh or from building the request becomes null, so a failed
        // refresh ends the retry instead of throwing out of OkHttp.
        val request = runCatching {
            WsseHeaders.processor.buildRetryRequest(
                response = response,
                tokenValue = authHeaderRefresher.getValidAccessToken(previousAuthHeaderValue),
                key = apiKey,
                retryCount = retryCount
            )
        }.getOrNull()

        if (request != null) {
            logger.logInfo(TAG, LogLevel2.VERBOSE) { "Access token has been refreshed successfully. Retry url $url" }
        }

        return request
    }

    /**
     * A request without a RetryCount header counts as never retried.
     */
    private fun getRetryCount(response: Response): Int =
        response.request.header("RetryCount")?.toInt() ?: 0

    override fun authenticate(route: Route?, response: Response): Request? {
        val previousRetryCount = getRetryCount(response)
        val oldKey = getAuthHeader(response)

        logger.logInfo(TAG, LogLevel2.VERBOSE) { "previousRetryCount = $previousRetryCount" }
        // The header value is a credential, so only its presence is logged
        logger.logInfo(TAG, LogLevel2.VERBOSE) { "oldKey = ${oldKey?.let { "***" }}" }
        logger.logInfo(TAG, LogLevel2.VERBOSE) { "response code = ${response.code}" }

        // Example: the first failure has no header, so the count is 0 and a retry is built with
        // count 1. If that retry carries its count back and fails again, 1 < 1 is false and null
        // ends the attempts.
        return if (previousRetryCount < 1) {
            retryWithRefreshedToken(
                previousAuthHeaderValue = oldKey,
                response = response,
                url = route?.address?.url,
                retryCount = previousRetryCount + 1
            )
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "DcmAuthenticator"
    }
}
