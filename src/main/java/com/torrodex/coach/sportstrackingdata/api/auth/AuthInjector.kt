/*
 * Sets the authorization header and the x-api-key header on OkHttp requests. One overload sends
 * the request onward through the interceptor chain. The other rebuilds the request of a received
 * response so it can be sent again, and also stamps it with a retry count. Both go through the
 * build helper, which copies the request into a new builder.
 */
package com.torrodex.coach.sportstrackingdata.api.auth

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object AuthInjector {
    private const val API_HEADER = "x-api-key"
    const val AUTH_HEADER = "Authorization"
    const val RETRY_HEADER = "RetryCount"

    @Throws(IOException::class)
    fun addAuthHeaders(chain: Interceptor.Chain, requestKey: String, apiKey: String): Response {
        // Calls proceed on the chain, so network failures surface here as IOException.
        return chain.withHeaders(requestKey, apiKey)
    }

    fun addAuthHeaders(response: Response, requestKey: String, apiKey: String, retryCount: Int): Request {
        return response.buildNewRequest(requestKey, apiKey, retryCount)
    }

    private fun Response.buildNewRequest(requestKey: String, apiKey: String, retryCount: Int): Request =
            request.build { request ->
                request.header(AUTH_HEADER, requestKey)
                request.header(API_HEADER, apiKey)
                // header() replaces any earlier value, so retryCount 2 leaves exactly one
                // "RetryCount: 2".
                request.header(RETRY_HEADER, retryCount.toString())
            }

    @Throws(IOException::class)
    private fun Interceptor.Chain.withHeaders(requestKey: String, apiKey: String): Response =
            proceed(request().build { request ->
                request.header(AUTH_HEADER, requestKey)
                request.header(API_HEADER, apiKey)
            })

    /**
     * OkHttp requests are immutable. The lambda edits a builder copy, and a new Request is
     * returned.
     */
    private inline fun Request.build(body: (Request.Builder) -> Unit) =
            newBuilder().apply { body(this) }.build()

}
