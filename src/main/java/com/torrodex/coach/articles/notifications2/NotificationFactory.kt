/*
 * Builds, posts and hides notifications on the ChannelType channels, with importance and display
 * name chosen per channel. showNotification first checks areNotificationsEnabled and then calls
 * buildNotification. On API 26 and later, buildNotification sets up the channel before every build
 * and derives the notification id from the channel and its id arguments. hideNotification derives
 * the id the same way, so the same channel and arguments reach the notification shown with them.
 * The manager wrapper is created lazily on first use and shared by all calls.
 */
package com.torrodex.coach.articles.notifications2

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.torrodex.coach.articles.strings.ChannelNames
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger

class NotificationFactory(private val context: Context, private val channelNames: ChannelNames) {

    companion object {
        private val LOGGER = lazyLogger("NotificationFactory")
        private val logger: Logger get() = LOGGER.value

        // Importance level used when the channel is created
        fun priority(channel: ChannelType) = when (channel) {
            ChannelType.DASHBOARD -> NotificationManager.IMPORTANCE_MIN
            ChannelType.COACHING -> NotificationManager.IMPORTANCE_LOW
            ChannelType.MESSAGES -> NotificationManager.IMPORTANCE_DEFAULT
        }
    }

    private val manager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.f(context)
    }

    /**
     * NewApi is suppressed because buildNotification, the only caller, checks for API 26 before
     * NotificationChannel is used. The channel has lights, vibration and sound turned off and is
     * fully visible on the lock screen.
     */
    @SuppressLint("NewApi")
    private fun createChannel(channel: ChannelType) {
        // The triple is destructured in channelInfo's order: id, display name, importance.
        val (id, name, importance) = channelInfo(channel)
        val notificationChannel = NotificationChannel(id, name, importance)
        notificationChannel.enableLights(false)
        notificationChannel.enableVibration(false)
        notificationChannel.setSound(null, null)
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
        manager.e(notificationChannel)
    }

    private fun channelName(channel: ChannelType) = when (channel) {
        ChannelType.DASHBOARD -> channelNames.dashboard
        ChannelType.COACHING -> channelNames.coaching
        ChannelType.MESSAGES -> channelNames.messages
    }

    private fun channelInfo(channel: ChannelType) =
        Triple(channel.getChannelId(context), channelName(channel), priority(channel))

    internal fun areNotificationsEnabled(): Boolean {
        return manager.a()
    }

    internal fun buildNotification(
        intent: PendingIntent,
        channel: ChannelType,
        vararg idArgs: Any,
        body: NotificationCompat.e.() -> Unit
    ): Pair<Int, Notification> {

        // This runs on every build, not once per channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(channel)
        }

        val id = channel.computeNotificationId(*idArgs)
        // The builder gets the same channel id that the channel was set up with, and body runs
        // last on the builder.
        val builder =
            NotificationCompat.e(context, channel.getChannelId(context))
                .M(System.currentTimeMillis())
                .o(intent)
                .apply(body)
        // The id is returned along with the notification so the caller can post it and later hide
        // it.
        return id to builder.c()
    }

    internal fun hideNotification(channel: ChannelType, vararg idArgs: Any) {
        val id = channel.computeNotificationId(*idArgs)
        logger.debug("hide {}(id={}, args={})", channel, id, idArgs.joinToString())
        manager.b(id)
    }

    internal fun cancelAll() {
        manager.d()
    }

    internal fun showNotification(
        intent: PendingIntent,
        channel: ChannelType,
        vararg idArgs: Any,
        body: NotificationCompat.e.() -> Unit
    ) {
        // When this check is false, nothing is built and no channel is set up.
        if (!areNotificationsEnabled()) return
        // body must be passed by name because it follows the vararg.
        val (id, notification) =
            buildNotification(intent, channel, *idArgs, body = body)
        manager.h(id, notification)
        logger.debug("show {}(id={}, args={})", channel, id, idArgs.joinToString())
    }
}
