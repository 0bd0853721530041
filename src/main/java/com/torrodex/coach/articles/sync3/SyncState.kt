/*
 * Four sync states; retryStates groups SENT and FAILED.
 */
package com.torrodex.coach.articles.sync3

enum class SyncState {
    FREE, LOCKED, SENT, FAILED;

    companion object {
        val retryStates = arrayOf(SENT, FAILED)
    }
}
