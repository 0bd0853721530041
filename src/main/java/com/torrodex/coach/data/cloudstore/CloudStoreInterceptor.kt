/*
 * Adds only the API key header to each request that passes through the client.
 */
package com.torrodex.coach.data.cloudstore

import okhttp3.Interceptor
import okhttp3.Response

class CloudStoreInterceptor(private val apiKey: String) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response = AuthInjector.addApiHeader(chain, apiKey)
}
