/*
 * Supplies notification pieces. It resolves three localized channel titles from string resources
 * and otherwise delegates to a PendingIntentFactory.
 */
package com.torrodex.coach.articles.factories

import android.app.PendingIntent
import android.content.Context
import com.torrodex.coach.articles.intents.PendingIntentFactory
import com.torrodex.coach.articles.notification.ChannelNames
import com.geonaute.geonaute.R

object NotificationProvider {
    /**
     * The arguments follow ChannelNames' constructor order: dashboard, coaching, messages. The
     * titles are resolved when this is called, so they use the context's current resources.
     */
    fun createChannelNames(context: Context): ChannelNames = ChannelNames(
        context.getString(R.string.Android_Notification_channel_name_dashboard),
        context.getString(R.string.Android_Notification_channel_name_coaching),
        context.getString(R.string.Android_Notification_channel_name_messages)
    )

    fun createPendingIntent(intentFactory: PendingIntentFactory): PendingIntent =
        intentFactory.createPendingIntent()
}
