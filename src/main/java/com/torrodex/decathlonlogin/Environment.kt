/*
 * Maps each deployment environment to the base URLs the login code needs: a discovery endpoint, a
 * sports-user API base and a signup completion base. The getters read the "coach.servers" system
 * property on every call, so setting it at runtime redirects later lookups for all three
 * environments.
 */
package com.torrodex.decathlonlogin

enum class Environment constructor(private val host: String, private val completionHost: String) {
    PROD("https://api.vendor.example", "https://signup.vendor.example"),
    ISOPROD("https://api.staging.vendor.example", "https://signup-alt.staging.vendor.example"),
    PREPROD("https://api.staging.vendor.example", "https://signup.staging.vendor.example");

    // The "coach.servers" system property, when set, points every environment at that server.
    private val env: String get() = System.getProperty("coach.servers") ?: host
    private val completion: String get() = System.getProperty("coach.servers")?.let { "$it/signup" } ?: completionHost

    internal fun discoveryEndpoint(): String {
        return when (this) {
            ISOPROD -> "$env/connect-iso"
            else -> {
                "$env/connect"
            }
        }
    }

    /**
     * The trailing slash lets relative paths such as "identity" resolve under sports_user/ rather
     * than replacing that last segment.
     */
    internal fun sportsUserBaseURL(): String {
        return when (this) {
            ISOPROD -> "$env/sports_user-iso/"
            else -> {
                "$env/sports_user/"
            }
        }
    }

    internal fun completionBaseURL(): String {
        return completion
    }
}
