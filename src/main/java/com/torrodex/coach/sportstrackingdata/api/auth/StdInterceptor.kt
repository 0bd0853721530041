/*
 * Adds auth headers to each request passing through the chain, using the holder's current header
 * value and the API key, both applied by AuthInjector.
 */
package com.torrodex.coach.sportstrackingdata.api.auth

import com.torrodex.coach.sportstrackingdata.config.StdLogLevel.VERBOSE_WITH_SECURE_DATA
import com.torrodex.coach.sportstrackingdata.logger.InternalLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class StdInterceptor(
    private val requestKeyUpdater: AuthHeaderHolder,
    private val apiKey: String,
    private val logger: InternalLogger
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Logged only at the secure-data level because the message contains the header value and
        // the key.
        logger.debug(TAG, VERBOSE_WITH_SECURE_DATA) {
            "about to insert auth data:\n\t${requestKeyUpdater.authHeaderValue} $apiKey"
        }

        // The holder's value is read on every call, so each request gets whatever value the holder
        // has at that moment.
        return AuthInjector.addAuthHeaders(chain, requestKeyUpdater.authHeaderValue, apiKey)
    }

    private companion object {
        private const val TAG = "StdInterceptor"
    }

}
