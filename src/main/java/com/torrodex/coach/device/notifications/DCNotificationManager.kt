/*
 * Posts and cancels system notifications for a fixed set of channels. show registers the channel
 * on Android O and above, derives a notification id from the channel plus caller arguments, builds
 * the notification with the caller's builder block, and posts it. hide recomputes the same id from
 * the same arguments to cancel it. Importance and display name are looked up per enum value, and
 * every channel is created without lights, vibration or sound, and public on the lock screen.
 */
package com.torrodex.coach.device.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.torrodex.coach.device.notifications.NotificationChannel.COACHING
import com.torrodex.coach.device.notifications.NotificationChannel.DASHBOARD
import com.torrodex.coach.device.notifications.NotificationChannel.MESSAGES
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.notifications.NotificationChannelNamesWrapper
import javax.inject.Inject
import android.app.NotificationChannel as NotificationChannelO

class DCNotificationManager @Inject constructor(
    private val context: Context,
    private val channelNames: NotificationChannelNamesWrapper
) {

    companion object {
        private val log by lazyLogger("DCNotificationManager")

        /**
         * Maps each channel to a system importance level. The when is exhaustive over the enum, so
         * a new channel needs a branch here and in extractName.
         */
        val NotificationChannel.priority: Int
            get() = when (this) {
                COACHING -> NotificationManager.IMPORTANCE_LOW
                DASHBOARD -> NotificationManager.IMPORTANCE_MIN
                MESSAGES -> NotificationManager.IMPORTANCE_DEFAULT
            }
    }

    /**
     * Resolved on first use, so constructing the manager does not touch the system service.
     */
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun show(
        intent: PendingIntent,
        channel: NotificationChannel,
        vararg idArgs: Any,
        body: NotificationCompat.Builder.() -> Unit
    ): Pair<Int, Notification> {
        // The channel is registered before each post, so it exists before notify runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(channel)
        }
        // The same channel and arguments give the same id, so a later show replaces this
        // notification and hide cancels it.
        val notificationId = channel.generateNotificationId(*idArgs)
        // setWhen and setContentIntent run before body, so the caller's block can override them.
        val notification = NotificationCompat.Builder(context, channel.id(context))
            .setWhen(System.currentTimeMillis())
            .setContentIntent(intent)
            .apply(body)
            .build()
        notificationManager.notify(notificationId, notification)
        log.debug("show {}(id={}, args={})", channel, notificationId, idArgs.joinToString())
        return Pair(notificationId, notification)
    }

    fun hideAll() {
        notificationManager.cancelAll()
    }

    /**
     * The arguments must match those given to show, in the same order, because the hash depends on
     * their order.
     */
    fun hide(channel: NotificationChannel, vararg idArgs: Any) {
        val id = channel.generateNotificationId(*idArgs)
        log.debug("hide {}(id={}, args={})", channel, id, idArgs.joinToString())
        notificationManager.cancel(id)
    }

    /**
     * Lets the messages channel be registered before any message notification is shown.
     */
    fun createMessagesNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(MESSAGES)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channel: NotificationChannel) {
        val (id, name, importance) = instanceOf(channel)

        val notificationChannel = NotificationChannelO(
            id,
            name,
            importance
        ).apply {
            enableLights(false)
            enableVibration(false)
            setSound(null, null)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

        notificationManager.createNotificationChannel(notificationChannel)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun instanceOf(channel: NotificationChannel): Triple<String, String, Int> =
        Triple(channel.id(context), channel.extractName(), channel.priority)

    /**
     * Display names come from the injected wrapper, not from the enum's own channelName.
     */
    private fun NotificationChannel.extractName(): String = when (this) {
        DASHBOARD -> channelNames.dashboardChannelName
        COACHING -> channelNames.coachingChannelName
        MESSAGES -> channelNames.messagesChannelName
    }
}
