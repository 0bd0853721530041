/*
 * Shows one coaching notification for each weekly program bundle when the alarm worker runs.
 * fetchTextsAndShow subscribes to the weekly fetch and hands each bundle to display. display
 * builds a program intent and a big-text notification on the coaching channel. If the fetch fails,
 * the error is only logged and nothing is shown.
 */
package com.torrodex.coach.presentation.work_scheduler

import androidx.core.app.NotificationCompat

import com.torrodex.coach.device.notifications.NotificationChannel
import com.torrodex.coach.domain.entities.coaching.program.CoachingNotificationProgramBundle
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.inject

class WeeklyAlarmWorker : AbstractAlarmWorker() {

    override fun inject() {
        inject(appScope, this)
    }

    override fun fetchTextsAndShow() {
        textFetcher
            .fetchWeeklyNotifications()
            .subscribe(
                { bundles ->
                    logger.info("${bundles.size} ${WeeklyAlarmWorker::class.java.simpleName} notifications to show!")
                    // Each bundle is shown in list order; the list that map returns is not used.
                    bundles.map { display(it) }
                },
                { err -> logger.error("error fetching notifications:", err) })
    }

    private fun display(bundle: CoachingNotificationProgramBundle) {
        val intent = intentFactory.programIntent(bundle.modelId, 203)
        // The same bundle.modelId goes to both the intent and the show call.
        notificationFactory.show(intent, NotificationChannel.COACHING, bundle.modelId) {
            setSmallIcon(R.drawable.ic_notification)
            setTicker(l10n.generalStrings.sessionServiceName)
            setContentTitle(bundle.programName)
            setContentText(context.getString(R.string.Program_Catalog_Detail_Week, bundle.weekIndex))
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        withDebugPrefix(
                            context.getString(
                                R.string.Coaching_Plan_Program_Notification_sunday_text,
                                bundle.userName
                            )
                        )
                    )
            )
            // With auto-cancel off, tapping the notification does not dismiss it.
            setAutoCancel(false)
        }
    }
}
