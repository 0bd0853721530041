/*
 * Adds the API key header, and optionally the Authorization value, to OkHttp requests. It either
 * proceeds down an interceptor chain at once or, for a retry, builds a copy of a response's
 * request that also records the attempt number in the RetryCount header. Only the overloads taking
 * a chain send anything.
 */
package com.torrodex.coach.data.cloudstore

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object AuthInjector {
  const val AUTH_HEADER = "Authorization"
  private const val API_HEADER = "x-api-key"
  const val RETRY_HEADER = "RetryCount"

  fun addAuthHeaders(chain: Interceptor.Chain,
                     requestKey: String,
                     apiKey: String
  ): Response = withHeaders(chain, requestKey, apiKey)

  fun addApiHeader(chain: Interceptor.Chain,
                   apiKey: String
  ): Response = withHeaders(chain, apiKey)

  /**
   * Returns the rebuilt request instead of sending it, so the caller decides whether to retry.
   * header() replaces any earlier value, so repeated retries keep a single RetryCount.
   */
  fun addAuthHeaders(
      response: Response,
      requestKey: String,
      apiKey: String,
      retryCount: Int
  ): Request = buildNewRequest(response, requestKey, apiKey, retryCount)

  private fun buildNewRequest(
      response: Response,
      requestKey: String,
      apiKey: String,
      retryCount: Int
  ): Request = response.request.build {
    header(AUTH_HEADER, requestKey)
    header(API_HEADER, apiKey)
    header(RETRY_HEADER, retryCount.toString())
  }

  private fun withHeaders(
      chain: Interceptor.Chain,
      requestKey: String,
      apiKey: String
  ) = chain.proceed(chain.request().build {
    header(AUTH_HEADER, requestKey)
    header(API_HEADER, apiKey)
  })

  private fun withHeaders(
      chain: Interceptor.Chain,
      apiKey: String
  ) = chain.proceed(chain.request().build {
    header(API_HEADER, apiKey)
  })

  private fun Request.build(body: Request.Builder.() -> Unit) = newBuilder().apply(body).build()
}
