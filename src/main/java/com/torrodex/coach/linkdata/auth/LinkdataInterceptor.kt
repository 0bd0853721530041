/*
 * Sets the holder's current header, the placeholder included if no token has arrived yet, and the
 * API key on every outgoing request.
 */
package com.torrodex.coach.linkdata.auth

import okhttp3.Interceptor
import okhttp3.Response

class LinkdataInterceptor(
    private val requestKeyUpdater: AuthHeaderHolder,
    private val apiKey: String
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return AuthInjector.addAuthHeaders(chain, requestKeyUpdater.authHeaderValue, apiKey)
    }
}
