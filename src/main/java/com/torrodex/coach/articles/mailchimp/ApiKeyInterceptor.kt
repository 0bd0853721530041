/*
 * Attaches the stored key to every outgoing request before passing it down the OkHttp chain.
 */
package com.torrodex.coach.articles.mailchimp

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor adding the api key to the HTTP request.
 */
class ApiKeyInterceptor(
    private val apiKey: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any existing Authorization value instead of adding a second one.
        val newRequest = request.newBuilder()
            .header("Authorization", "apikey $apiKey")
            .build()

        return chain.proceed(newRequest)
    }

    companion object
}
