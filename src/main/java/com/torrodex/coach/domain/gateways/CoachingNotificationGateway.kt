/*
 * Refreshes the coaching notifications for an ldid and cancels the alarms.
 */
package com.torrodex.coach.domain.gateways


interface CoachingNotificationGateway {
    fun refreshNotifications(ldid: String)
    fun cancelAllAlarms()
}
