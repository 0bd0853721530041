/*
 * Adapts Huawei push to the shared API by wrapping synchronous HMS SDK calls in fromCallable and
 * fromAction. The calls therefore run on the subscribing thread, and any thrown exception becomes
 * an Rx error. Both token calls look up the app id in the AGConnect config and use the same scope.
 */
package com.torrodex.coach.xmsadapter.services.push.huawei

import com.torrodex.coach.xmsadapter.services.push.XmsMessagingServiceApi
import com.torrodex.coach.xmsadapter.utils.lazyLogger
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import io.reactivex.Completable
import io.reactivex.Single

class HmsMessagingService(private val hmsMessaging: HmsMessaging,
                          private val hmsInstanceId: HmsInstanceId,
                          private val connectServicesConfig: AGConnectServicesConfig) : XmsMessagingServiceApi {

    companion object {
        private val log by lazyLogger("HmsMessagingService")
        private const val APP_ID_KEY = "client/app_id"
        private const val SCOPE = "HCM"
    }

    override fun isAutoInitEnabled(enabled: Boolean) = hmsMessaging.setAutoInitEnabled(enabled)

    /**
     * The app id is read on every subscription rather than cached, so each subscriber makes a
     * fresh lookup and token request.
     */
    override fun getToken(): Single<String> = Single.fromCallable {
        val appId = connectServicesConfig.getString(APP_ID_KEY)
        hmsInstanceId.getToken(appId, SCOPE)
    }

    override fun initializeToken(): Completable = getToken()
        .doOnSuccess { log.debug("Reception of token: $it") }
        .ignoreElement()

    /**
     * Uses the same app id and scope as getToken, so the deleted token matches the one that was
     * issued.
     */
    override fun deleteToken(): Completable = Completable.fromAction {
        val appId = connectServicesConfig.getString(APP_ID_KEY)
        hmsInstanceId.deleteToken(appId, SCOPE)
    }
}
