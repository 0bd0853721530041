/*
 * Names the three notification channels and derives their ids.
 */
package com.torrodex.coach.articles.notifications2

import android.content.Context
import java.util.Objects

enum class ChannelType(private val channelName: String) {
    DASHBOARD("dashboard"),
    COACHING("coaching channel"),
    MESSAGES("messages channel");

    /**
     * The same channel and arguments always give the same hash, so repeating them targets the
     * notification shown with them.
     */
    fun computeNotificationId(vararg notificationId: Any) = Objects.hash(name, *notificationId)
    /**
     * No separator is added: com.example.app with "coaching channel" gives
     * "com.example.appcoaching channel".
     */
    fun getChannelId(context: Context) = "${context.packageName}$channelName"
}
