/*
 * Supplies, once and asynchronously, the next notification alarm times for a given delay.
 */
package com.torrodex.coach.domain.boundaries

import com.torrodex.coach.domain.entities.coaching.program.NotificationTimes

import io.reactivex.Single

interface NotificationsTimeBoundary {

    fun getNextAlarmTimes(delay: Int): Single<NotificationTimes>

}
