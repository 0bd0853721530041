/*
 * Gives responses a fixed cache lifetime unless the server opted out. After the call proceeds, the
 * Cache-Control header is checked for any directive that forbids or limits caching. If one is
 * found, the response passes through unchanged. Otherwise the header is replaced with a max-age
 * built from the configured duration.
 */
package com.torrodex.coach.articles.cache

import com.torrodex.coach.articles.logging4.MessageLogger
import java.io.IOException
import kotlin.time.Duration
import okhttp3.Interceptor
import okhttp3.Response

class CacheControlInterceptor(
    private val logger: MessageLogger,
    private val maxAgeSeconds: Duration
) :
    Interceptor {

    /**
     * A null networkResponse means OkHttp served this response from its cache, not from the
     * network.
     */
    private fun logSource(response: Response) {
        if (response.networkResponse != null) {
            logger.trace("retrieve from network")
        } else {
            logger.trace("retrieve from cache")
        }
    }

    /**
     * The new header replaces the whole value, so any other server directives are dropped.
     * inWholeSeconds truncates, so 90.9 seconds becomes max-age=90.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalResponse = chain.proceed(chain.request())
        val responseHeaderCacheControl = originalResponse.header("Cache-Control")
        logSource(originalResponse)
        // sans cache
        if (responseHeaderCacheControl != null) {
            // Matching is by substring, so "private, no-cache" keeps the server's header. A
            // missing header skips this check and goes on to the rewrite.
            for (noCacheDirective in NO_CACHE_DIRECTIVES) {
                if (responseHeaderCacheControl.contains(noCacheDirective)) {
                    return originalResponse
                }
            }
        }

        // set un max-age
        return originalResponse.newBuilder()
            .header("Cache-Control", "max-age=${maxAgeSeconds.inWholeSeconds}")
            .build()
    }


    companion object {
        /**
         * Any one of these in the server's header turns off the rewrite.
         */
        private val NO_CACHE_DIRECTIVES = arrayOf("no-store", "must-revalidate", "no-cache", "max-age=0")

    }

}
