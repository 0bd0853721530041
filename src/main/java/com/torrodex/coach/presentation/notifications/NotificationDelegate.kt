/*
 * Turns push messages from RemoteMessageInteractor into notifications on the messages channel.
 * initialize subscribes on the main scheduler, and each message map is shown using its deeplink,
 * title and body keys.
 */
package com.torrodex.coach.presentation.notifications

import android.annotation.SuppressLint
import android.net.Uri
import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.device.notifications.NotificationChannel
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.RemoteMessageInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory

/**
 * Shows the push messages as notifications of the messages channel: a tap opens the message's
 * deeplink, or the app when it has none.
 */
class NotificationDelegate(
    private val remoteMessageInteractor: RemoteMessageInteractor,
    private val pendingIntentFactory: PendingIntentFactory,
    private val notificationManager: DCNotificationManager,
    private val schedulers: SchedulersWrapper
) {
    private val log by lazyLogger("NotificationDelegate")

    /**
     * The returned Disposable is not kept, so each call to initialize adds another subscription;
     * call it once.
     */
    @SuppressLint("CheckResult")
    fun initialize() {
        remoteMessageInteractor.observeMessage()
            .observeOn(schedulers.main)
            .subscribe(::show) { log.error("remote messages", it) }
    }

    private fun show(message: Map<String, String>) {
        // A message with "deeplink" gets deeplinkIntent of the parsed Uri; without that key, or
        // with a null value, openAppIntent is used instead.
        val intent = message["deeplink"]?.let { pendingIntentFactory.deeplinkIntent(Uri.parse(it)) }
            ?: pendingIntentFactory.openAppIntent()
        // The notification id comes from the map's content, so two equal maps produce the same id.
        notificationManager.show(intent, NotificationChannel.MESSAGES, message.hashCode()) {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(message["title"])
            setContentText(message["body"])
            setAutoCancel(true)
        }
    }
}
