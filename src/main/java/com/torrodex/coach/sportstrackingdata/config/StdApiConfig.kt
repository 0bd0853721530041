/*
 * Bundles the API key, user agent details and OkHttp builder hooks; authentication defaults to a
 * no-op and the environment to production.
 */
package com.torrodex.coach.sportstrackingdata.config

import com.torrodex.coach.sportstrackingdata.StdManager
import okhttp3.OkHttpClient

data class StdApiConfig(
        val apiKey: String,
        val userAgentConfig: UserAgentConfig,
        val okhttpAuthentication: (OkHttpClient.Builder) -> Unit = {},
        val environment: StdManager.Environment = StdManager.Environment.PROD,
        var okHttpCustomizer: ((OkHttpClient.Builder) -> Unit)? = null
)
