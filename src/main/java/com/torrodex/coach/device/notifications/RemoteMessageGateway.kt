/*
 * Gates push messaging behind an enable flag. Setting the flag through enableMessagingService
 * triggers toggleMessagingService via an observable delegate, which sets auto-init and then
 * initializes or deletes the token on the io scheduler. Incoming messages reach observers only
 * while the flag is set, and token requests return an empty string while it is cleared.
 */
package com.torrodex.coach.device.notifications

import com.torrodex.coach.domain.consent.Vendor
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.xmsadapter.services.push.XmsMessagingServiceApi
import com.torrodex.coach.xmsadapter.services.push.google.GmsMessagingService
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import toothpick.InjectConstructor
import kotlin.properties.Delegates

@InjectConstructor
class RemoteMessageGateway(
    private val messagingService: XmsMessagingServiceApi,
    private val schedulers: SchedulersWrapper
) : RemoteMessageGatewayApi {

    /**
     * The observer runs on every assignment, even an unchanged value, so enabling twice
     * initializes the token twice. The initial false does not trigger it.
     */
    private var isEnabled: Boolean by Delegates.observable(false) { _, _, _ -> toggleMessagingService() }
    /**
     * A PublishRelay keeps no earlier values, so a subscriber sees only messages posted after it
     * subscribes.
     */
    private val remoteMessageData: PublishRelay<Map<String, String>> = PublishRelay.create()
    private val disposable = CompositeDisposable()

    companion object {
        private val log by lazyLogger("RemoteMessageGateway")
    }

    @InjectConstructor
    class Provider(it: RemoteMessageGateway) : DIProvider<RemoteMessageGateway>(it)

    /**
     * Any service other than the Gms implementation is reported as HMS Push Kit.
     */
    override fun getMessagingVendor(): Vendor {
        return when (messagingService) {
            is GmsMessagingService -> Vendor.FIREBASE_MESSAGING
            else -> Vendor.HMS_PUSH_KIT
        }
    }

    /**
     * Messages that arrive while disabled are dropped, not buffered.
     */
    override fun postRemoteMessage(messageData: Map<String, String>) {
        if (isEnabled) remoteMessageData.accept(messageData)
    }

    /**
     * LATEST keeps only the newest undelivered message when a slow subscriber falls behind.
     */
    override fun observeRemoteMessage(): Flowable<Map<String, String>> =
        remoteMessageData.toFlowable(BackpressureStrategy.LATEST)

    override fun enableMessagingService(enable: Boolean) {
        isEnabled = enable
    }

    override fun getMessagingToken(): Single<String> {
        // While disabled, callers get an empty token rather than an error.
        return if (isEnabled) messagingService.getToken() else Single.just("")
    }

    private fun toggleMessagingService() {
        messagingService.isAutoInitEnabled(isEnabled)
        // Failures are only logged, so a failed toggle leaves isEnabled at its new value.
        disposable += (if (isEnabled) messagingService.initializeToken() else messagingService.deleteToken())
            .subscribeOn(schedulers.io)
            .subscribe({ log.info("Messaging Service is enabled : $isEnabled") },
                { log.error("Failed to toggle Messaging Service") })
    }
}
