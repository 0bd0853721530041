/*
 * Supplies the morning notification request and message text to AbstractDailyAlarmWorker, and
 * injects itself from the application scope.
 */
package com.torrodex.coach.presentation.work_scheduler

import com.torrodex.coach.domain.entities.coaching.program.CoachingNotificationSessionBundle
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.inject

import io.reactivex.Single

class MorningAlarmWorker: AbstractDailyAlarmWorker() {

    override fun inject() {
        appScope inject this
    }

    override val fetchingRequest: Single<List<CoachingNotificationSessionBundle>>
        get() = textFetcher.fetchMorningNotifications()

    /**
     * sessionIndex counts from zero, so index 2 appears as session 3 in the today text, after the
     * user name.
     */
    override fun getMessageString(userName: String, sessionIndex: Int): String =
        context.getString(R.string.Coaching_Plan_Program_Notification_today_text,
            userName, sessionIndex + 1)
}
