/*
 * Log text naming the replaced token, printing null when there is none.
 */
package com.torrodex.coach.articles.auth2

internal class RetrieveNewTokenMessage(private val usedAccessToken: String?) : () -> String {
    override fun invoke() = "Retrieve a new access token instead of ($usedAccessToken)"
}
