/*
 * Sets the Authorization and x-api-key headers on requests. The Chain overload rebuilds the
 * intercepted request with both headers and proceeds with it. The Response overload rebuilds the
 * request that failed and also adds RetryCount, for the authenticator to send as a retry. header()
 * replaces any existing value, so repeated calls don't stack duplicates.
 */
package com.torrodex.coach.linkdata.auth

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object AuthInjector {
    private const val API_HEADER = "x-api-key"
    const val AUTH_HEADER = "Authorization"
    const val RETRY_HEADER = "RetryCount"

    fun addAuthHeaders(chain: Interceptor.Chain, requestKey: String, apiKey: String): Response {
        return chain.withHeaders(requestKey, apiKey)
    }

    fun addAuthHeaders(response: Response, requestKey: String, apiKey: String, retryCount: Int): Request {
        return response.buildNewRequest(requestKey, apiKey, retryCount)
    }

    private fun Response.buildNewRequest(requestKey: String, apiKey: String, retryCount: Int): Request {
        return this.request().build { newBuilder ->
            newBuilder.apply {
                header(AUTH_HEADER, requestKey)
                header(API_HEADER, apiKey)
                header(RETRY_HEADER, retryCount.toString())
            }
        }
    }

    private fun Interceptor.Chain.withHeaders(requestKey: String, apiKey: String): Response {
        return this.request().build { newBuilder ->
            newBuilder.apply {
                header(AUTH_HEADER, requestKey)
                header(API_HEADER, apiKey)
            }
        }.let { datedRequest -> this.proceed(datedRequest) }
    }

    /**
     * Copies the request into a builder, lets the caller edit it and builds a new request.
     */
    private fun Request.build(body: (Request.Builder) -> Unit): Request {
        val newBuilder = newBuilder()
        body(newBuilder)
        return newBuilder.build()
    }
}
