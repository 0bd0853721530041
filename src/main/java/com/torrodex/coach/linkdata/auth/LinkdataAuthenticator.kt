/*
 * OkHttp calls authenticate after an authentication challenge response. It reads the retry count
 * and Authorization header from the failed request, asks the refresher for a newer header, and
 * returns a copy of the request that carries it. It returns null when retries are used up or no
 * header is obtained. The count travels in the RetryCount header written on the previous retry.
 */
package com.torrodex.coach.linkdata.auth

import com.torrodex.coach.linkdata.LinkDataManager
import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class LinkdataAuthenticator(
    private val authHeaderRefresher: AuthHeaderRefresher,
    private val apiKey: String
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val previousRetryCount = retryCount(response)
        val oldKey = authHeader(response)

        LinkDataManager.logger.trace("previousRetryCount = $previousRetryCount")
        LinkDataManager.logger.trace("oldKey present = ${oldKey != null}")
        LinkDataManager.logger.trace("response code = ${response.code()}")

        // With MAX_RETRY_COUNT 1, a first failure has count 0, so one retry goes out with
        // RetryCount 1. If that also fails, 1 is not below 1 and null ends the attempt.
        return if (previousRetryCount < MAX_RETRY_COUNT) {
            createRequestWithNewAuthValue(oldKey, response, route?.address()?.url(), previousRetryCount + 1)
        } else
            null
    }

    private fun createRequestWithNewAuthValue(
        previousAuthHeaderValue: String?,
        response: Response,
        url: HttpUrl?,
        retryCount: Int
    ): Request? {
        if (previousAuthHeaderValue != null)
            LinkDataManager.logger.trace("Request failed with a 401: $url. Trying to refresh and retry it")
        return authHeaderRefresher.refreshRequestKey(previousAuthHeaderValue)?.let { key ->
            LinkDataManager.logger.trace("Refresh secondKey updated successfully. Retry url $url")
            AuthInjector.addAuthHeaders(response, key, apiKey, retryCount)
        }
    }

    private fun retryCount(response: Response): Int {
        // A missing header counts as 0, meaning the request has not been retried.
        return response.request().header(AuthInjector.RETRY_HEADER)?.toInt() ?: 0
    }

    private fun authHeader(response: Response): String? {
        return response.request().header(AuthInjector.AUTH_HEADER)
    }

    class AuthorizationException(reason : Throwable) : RuntimeException("Auth token refresh process aborted due to some error (inspect reason)", reason)

    companion object {
        private const val MAX_RETRY_COUNT = 1
    }
}
