/*
 * Recovers from a request that failed because of an outdated reference. On a failed response, it
 * reads a new ref from the error body and stores it with the current clock time in the
 * ReferenceStore. It then retries the request once with the ref query parameter replaced.
 */
package com.torrodex.coach.articles.cache

import com.torrodex.coach.articles.dc.LocalReference
import com.torrodex.coach.articles.dc.ReferenceStore
import com.torrodex.coach.articles.logging4.MessageLogger
import java.time.Clock
import okhttp3.Interceptor
import okhttp3.Response

class MasterRefInterceptor(
    private val localMasterRefDataSource: ReferenceStore,
    private val logger: MessageLogger,
    private val clock: Clock = Clock.systemUTC()
) : Interceptor {
    companion object {
        const val QUERY_PARAM_REF = "ref"
        const val START_MESSAGE = "Master ref is: "
        const val END_MESSAGE = '"'
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.isSuccessful) {
            return response
        }

        // peekBody buffers the whole body without consuming it, so the original response stays
        // readable if it is returned. A body containing "Master ref is: abc123\"" yields "abc123".
        val masterRef = response.peekBody(Long.MAX_VALUE).string().let {
            val start = it.substringAfter(START_MESSAGE, "")
            start.substringBefore(END_MESSAGE).trim()
        }.takeIf { it.isNotEmpty() } ?: return response

        logger.trace("updated reference from ${request.url.queryParameter(QUERY_PARAM_REF)} to $masterRef")
        localMasterRefDataSource.save(LocalReference(masterRef, clock.millis()))
        val newRequest = request.newBuilder()
            .url(request.url.newBuilder().setQueryParameter(QUERY_PARAM_REF, masterRef).build())
            .build()
        // The first response is closed before proceeding again so its connection is released. The
        // retried response is returned whatever its status.
        response.close()
        return chain.proceed(newRequest)
    }
}
