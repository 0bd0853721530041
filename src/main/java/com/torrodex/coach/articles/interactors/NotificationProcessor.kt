/*
 * Callback that completeSession invokes to refresh notifications after a session's status changes.
 */
package com.torrodex.coach.articles.interactors

interface NotificationProcessor {
    fun refreshNotifications()
}
