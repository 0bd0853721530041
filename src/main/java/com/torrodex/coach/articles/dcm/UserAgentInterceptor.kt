/*
 * OkHttp interceptor that stamps each outgoing request with a User-Agent built from
 * UserAgentConfig2. On every call it rebuilds the string from the config, copies the request with
 * that header set, and passes the copy down the chain.
 */
package com.torrodex.coach.articles.dcm

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(
    private val userAgentConfig: UserAgentConfig2
) : Interceptor {

    /**
     * header() replaces rather than appends, so any User-Agent already on the request is
     * overwritten.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = buildUserAgent()

        return chain.proceed(
            chain.request()
                .newBuilder()
                .header(
                    name = USER_AGENT_HEADER,
                    value = userAgent
                )
                .build()
        )
    }

    /**
     * Example: version 2.1, id app.x, build 21 and system 12 give "TrainerApp/2.1 (app.x;
     * build:21; Android 12) " followed by OKHTTP_LABEL.
     */
    private fun buildUserAgent(): String {
        return with(userAgentConfig) {
            "TrainerApp/$appVersionName " +
                    "($appId; " +
                    "build:$appVersionCode; " +
                    "Android $deviceSystemVersion) " +
                    OKHTTP_LABEL
        }
    }

    private companion object {
        const val USER_AGENT_HEADER = "User-Agent"
        const val OKHTTP_LABEL = "okhttp/4.9.3"
    }
}
