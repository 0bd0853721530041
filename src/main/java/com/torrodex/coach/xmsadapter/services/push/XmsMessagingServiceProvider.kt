/*
 * Supplies the push-messaging service by choosing a backend from the environment settings:
 * Firebase when Google services are available, otherwise Huawei push when the Huawei strategy is
 * set, otherwise it fails through the shared throw helper. Each get() call builds a new service
 * around SDK instances fetched at that moment, with the context and settings injected by
 * Toothpick.
 */
package com.torrodex.coach.xmsadapter.services.push

import android.content.Context
import com.torrodex.coach.xmsadapter.services.map.throwUnableToResolveGoogleOrHuawei
import com.torrodex.coach.xmsadapter.services.push.google.GmsMessagingService
import com.torrodex.coach.xmsadapter.services.push.huawei.HmsMessagingService
import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class XmsMessagingServiceProvider(private val context: Context,
                                  private val envSetting: XmsEnvSetting) : Provider<XmsMessagingServiceApi> {

    override fun get(): XmsMessagingServiceApi = when {
        // Google is checked first, so when both flags are true the Firebase-backed service is
        // returned.
        envSetting.isGoogleAvailable -> {
            val firebaseMessaging = FirebaseMessaging.getInstance()
            GmsMessagingService(firebaseMessaging)
        }
        envSetting.isHuaweiStrategy -> {
            val hmsMessaging = HmsMessaging.getInstance(context)
            val hmsInstanceId = HmsInstanceId.getInstance(context)
            // The AGConnect config is passed so the Huawei service can read the app id each time
            // it requests or deletes a token.
            val connectServicesConfig = AGConnectServicesConfig.fromContext(context)
            HmsMessagingService(hmsMessaging, hmsInstanceId, connectServicesConfig)
        }
        else -> throwUnableToResolveGoogleOrHuawei()
    }
}
