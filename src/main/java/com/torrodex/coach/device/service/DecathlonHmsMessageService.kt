/*
 * Receives HMS push callbacks and routes each incoming message. Messages the Batch SDK recognises
 * as its own go to Batch, and every other message is flattened into a string map and posted to the
 * remote message gateway. New tokens are always forwarded to Batch. The companion's provider must
 * be assigned before the service is created, because onCreate calls it. init only creates the
 * messages notification channel.
 */
package com.torrodex.coach.device.service

import com.batch.android.plugin.hms.BatchHms
import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class DecathlonHmsMessageService : HmsMessageService() {

    private lateinit var dependencies: Dependencies

    /**
     * This is lazy, so the gateway is read from dependencies on the first non-Batch message, which
     * comes after onCreate has filled them in.
     */
    private val remoteMessageDataGateway by lazy {
        dependencies.remoteMessageGateway
    }

    override fun onCreate() {
        // Dependencies are assigned before super.onCreate. If provider was never set, this throws
        // UninitializedPropertyAccessException.
        dependencies = provider()
        super.onCreate()
        log.info("created")
    }

    override fun onNewToken(token: String?) {
        log.trace("Reception of new token: $token")
        BatchHms.onNewToken(this, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        log.debug("onMessageReceived")
        if (BatchHms.Push.isBatchPush(message)) {
            BatchHms.onMessageReceived(this, message)
        } else {
            remoteMessageDataGateway.postRemoteMessage(message.toMessageData())
        }
    }

    /**
     * Extract data from the message. It also merges with data in notification properties.
     */
    private fun RemoteMessage.toMessageData(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        notification?.title?.let { result["title"] = it }
        notification?.body?.let { result["body"] = it }
        notification?.imageUrl?.let {
            result["image"] = it.toString()
        }
        // Data entries are added after the notification fields, so a data key named "title",
        // "body" or "image" replaces the notification value. For example, a notification title "A"
        // and a data title "B" give "B".
        result += this.dataOfMap
        return result
    }

    companion object {

        lateinit var provider: () -> Dependencies
        private val log by lazyLogger("DecathlonHmsMessageService")
        fun init(notificationManager: DCNotificationManager) {
            notificationManager.createMessagesNotificationChannel()
        }
    }

    class Dependencies(
        val remoteMessageGateway: RemoteMessageGatewayApi
    )
}
