/*
 * Holds auth and API settings that must be assigned before first read, because reading an unset
 * lateinit property throws.
 */
package com.torrodex.coach.articles.config2

object AppConfig {
    lateinit var authClientId : String
    lateinit var authRedirectHostLogin : String
    lateinit var authRedirectHostLogout : String
    lateinit var authRedirectScheme : String
    lateinit var aiaBffApiKey : String
}
