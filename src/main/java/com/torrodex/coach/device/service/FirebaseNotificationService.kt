/*
 * Receives Firebase push messages and forwards each one as a flat string map to the remote message
 * gateway. The gateway comes from the companion's provider lambda, which must be set before the
 * service is created. onCreate reads it once, and the gateway itself is resolved lazily on the
 * first message.
 */
package com.torrodex.coach.device.service

import com.torrodex.coach.device.notifications.DCNotificationManager
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Firebase push messages, forwarded to the remote message gateway: the Google side of [DecathlonHmsMessageService].
 */
class FirebaseNotificationService : FirebaseMessagingService() {

    private lateinit var dependencies: Dependencies

    private val remoteMessageDataGateway by lazy { dependencies.remoteMessageGateway }

    override fun onCreate() {
        // The provider must be set before the system starts the service, or reading the lateinit
        // throws here.
        dependencies = provider()
        super.onCreate()
        log.info("created")
    }

    override fun onNewToken(token: String) {
        // The token is only logged and goes nowhere else.
        log.trace("Reception of new token: $token")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        log.debug("onMessageReceived")
        remoteMessageDataGateway.postRemoteMessage(message.toMessageData())
    }

    /**
     * The notification's title, body and image, then the data entries, which override them.
     */
    private fun RemoteMessage.toMessageData(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        notification?.title?.let { result["title"] = it }
        notification?.body?.let { result["body"] = it }
        notification?.imageUrl?.let { result["image"] = it.toString() }
        // For example, a notification title A with data {title=B, id=7} gives {title=B, id=7}.
        result += data
        return result
    }

    companion object {

        lateinit var provider: () -> Dependencies
        private val log by lazyLogger("FirebaseNotificationService")

        /**
         * Creates the messages notification channel.
         */
        fun init(configuration: BuildConfiguration, notificationManager: DCNotificationManager) {
            log.info("init for ${configuration.id}")
            notificationManager.createMessagesNotificationChannel()
        }
    }

    /**
     * Holds what the service needs from outside, handed in through the provider lambda.
     */
    class Dependencies(
        val remoteMessageGateway: RemoteMessageGatewayApi
    )
}
