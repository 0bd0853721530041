/*
 * Holds the app and device details that UserAgentInterceptor formats into a User-Agent header.
 */
package com.torrodex.coach.articles.dcm

data class UserAgentConfig2(
    val appId: String,
    val appVersionName: String,
    val appVersionCode: Int,
    val deviceSystemVersion: String
) {
    /**
     * Overrides the generated text but still lists all four fields, under the label
     * UserAgentConfig.
     */
    override fun toString(): String {
        return "UserAgentConfig(appId=$appId, appVersionName=$appVersionName, appVersionCode=$appVersionCode, " +
                "deviceSystemVersion=$deviceSystemVersion)"
    }
}
