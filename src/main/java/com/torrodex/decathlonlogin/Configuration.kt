/*
 * Settings needed to run login, logout and the profile API calls.
 */
package com.torrodex.decathlonlogin

data class Configuration(
    val environment: Environment,
    val clientId: String,
    val redirectScheme: String,
    val redirectHostLogin: String,
    val redirectHostLogout: String,
    val sportsUserLiteApiKey: String
)
