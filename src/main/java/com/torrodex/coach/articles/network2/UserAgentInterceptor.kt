/*
 * OkHttp interceptor that rebuilds each outgoing request with a User-Agent header built from
 * UserAgentConfig, replacing any value already set, then passes it down the chain.
 */
package com.torrodex.coach.articles.network2

import com.torrodex.coach.sportstrackingdata.config.UserAgentConfig
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgentConfig: UserAgentConfig) : Interceptor {

    /**
     * This is a getter, so the config is read again on every request. For example, version name
     * 5.1, build code 51 and system 13 give 5.1 after the slash, and the app id, build:51 and
     * Android 13 inside the parentheses.
     */
    private val userAgentHeader: String
        get() = buildString {
            append("DecathlonCoach/")
            append(userAgentConfig.appVersionName)
            append(" (")
            append(userAgentConfig.appId)
            append("; build:")
            append(userAgentConfig.appVersionCode)
            append("; Android ")
            append(userAgentConfig.deviceSystemVersion)
            append(") okhttp/4.9.3")
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .header("User-Agent", userAgentHeader)
            .build()
        return chain.proceed(request)
    }
}
