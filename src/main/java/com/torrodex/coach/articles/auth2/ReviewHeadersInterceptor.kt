/*
 * Matches whole path segments, so reviews/stats.json and reviews/abc.json match while
 * myreviews.json does not. Matching requests gain the headers via addHeader, which appends rather
 * than replaces existing values.
 */
package com.torrodex.coach.articles.auth2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor in charge of adding the JSON content type and accept headers to reviews requests
 */
internal class ReviewHeadersInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return if (chain.request().url.pathSegments.any { it in reviewPaths }) {
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "*/*")
                    .build()
            )
        } else {
            // Non-matching requests go on without new headers.
            chain.proceed(
                chain.request().newBuilder().build()
            )
        }
    }

    private companion object {

        @Deprecated("Do not rely on the path, avoid tailored code")
        private val reviewPaths = listOf("reviews", "reviews.json")
    }
}
