package com.torrodex.coach.data.common

import okhttp3.OkHttpClient

/**
 * Anything implementing this interface is provided to the OkHttpClient to modify.
 */
interface OkHttpInterceptorProvider {
    /**
     * Implementations add interceptors to the given builder in place and return nothing.
     */
    fun applyInterceptors(builder: OkHttpClient.Builder)
}
