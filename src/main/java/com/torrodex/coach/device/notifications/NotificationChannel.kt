/*
 * Defines the channels, whose ids join the package name and channel name, and hashes notification
 * ids from the enum name plus caller arguments.
 */
package com.torrodex.coach.device.notifications

import android.content.Context
import java.util.Objects

enum class NotificationChannel(private val channelName: String) {

    DASHBOARD("dashboard"), COACHING("coaching channel"),
    MESSAGES("messages channel");

    fun id(context: Context) = context.packageName + channelName

    fun generateNotificationId(vararg notificationId: Any) = Objects.hash(name, *notificationId)
}
