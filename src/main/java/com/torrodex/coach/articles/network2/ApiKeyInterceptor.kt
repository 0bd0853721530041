/*
 * Sets the x-api-key header on every request, replacing any earlier value, then passes the request
 * on.
 */
package com.torrodex.coach.articles.network2

import okhttp3.Interceptor
import okhttp3.Response

internal class ApiKeyInterceptor(private val apiKey: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request()
                .newBuilder()
                .header("x-api-key", apiKey)

        return chain.proceed(builder.build())
    }

    companion object
}
