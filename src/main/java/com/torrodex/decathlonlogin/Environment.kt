package com.torrodex.decathlonlogin

enum class Environment constructor(private val env: String, private val completion: String) {
    PROD("https://api.vendor.example", "https://signup.vendor.example"),
    ISOPROD("https://api.staging.vendor.example", "https://signup-alt.staging.vendor.example"),
    PREPROD("https://api.staging.vendor.example", "https://signup.staging.vendor.example");

    internal fun discoveryEndpoint(): String {
        return when (this) {
            // ISOPROD shares PREPROD's API host, so only the -iso path suffix separates them.
            ISOPROD -> "$env/connect-iso"
            else -> {
                "$env/connect"
            }
        }
    }

    internal fun sportsUserBaseURL(): String {
        return when (this) {
            // Ends in a slash so relative paths append under it instead of replacing the last
            // segment.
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
