/*
 * A closed set of token events: a new access token string, or the token being cleared.
 */
package com.torrodex.coach.articles.dcm

sealed class AccessTokenUpdate {
    class NewAccessToken(val value: String) : AccessTokenUpdate()

    object Cleared : AccessTokenUpdate()
}
