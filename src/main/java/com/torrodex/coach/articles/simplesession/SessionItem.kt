/*
 * Sealed root for session list rows, each fixing an integer view type.
 */
package com.torrodex.coach.articles.simplesession

sealed class SessionItem(val viewType: Int) {
    companion object
}
