/*
 * Adapts the Didomi consent SDK to the ConsentManager gateway. saveConfiguration initializes the
 * SDK once, and after onReady a listener pushes consent changes and saved preference choices into
 * two PublishSubjects that are exposed as Flowables. Queries and resets run a lambda on the Didomi
 * instance inside onReady, so their Single or Completable signals only after the SDK is ready. The
 * instance is fetched from Didomi.getInstance on every access.
 */
package com.torrodex.coach.articles.consent4

import android.app.Application
import android.content.Context
import com.torrodex.coach.domain.gateways.ConsentManager
import io.reactivex.subjects.PublishSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.SingleEmitter
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.consent.DidomiVendor
import com.torrodex.coach.domain.consent.VendorStatus
import com.torrodex.coach.domain.utils.RxUtils
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent

internal class DidomiConsentManager(
        private val context: Context,
        private val crashReportGateway: CrashReportGatewayApi
) : ConsentManager {

    /**
     * This is a hot subject with no replay, so observers see only the consent changes that happen
     * after they subscribe.
     */
    private val consentChanges = PublishSubject.create<Unit>()
    private val preferencesSaveEvents = PublishSubject.create<Unit>()

    private fun initializeDidomi(configuration: DidomiConfiguration) {
        // The guard stops repeated calls from initializing the SDK again or from adding a second
        // event listener.
        if (didomi.isInitialized.not()) {
            try {
                val didomiParams = DidomiInitializeParameters(
                        configuration.apiKey, null, null, null, false, null,
                        configuration.noticeId
                )
                didomi.initialize(context.applicationContext as Application, didomiParams)

                didomi.onReady {
                    registerEventListener()
                }
            } catch (e: Exception) {
                // Errors are logged and swallowed, so the Completable from saveConfiguration still
                // completes normally.
                crashReportGateway.logError("Error while initializing the Didomi SDK", e)
            }
        }
    }

    private fun registerEventListener() {
        didomi.addEventListener(object : EventListener() {
            override fun consentChanged(event: ConsentChangedEvent) = consentChanges.onNext(Unit)

            override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) = preferencesSaveEvents.onNext(Unit)
        })
    }

    private fun <T> subscribeCompletable(didomi: Didomi, body: Didomi.() -> T, emitter: CompletableEmitter) {
        didomi.onReady {
            notifyCompletable(body, didomi, emitter)
        }
    }

    private fun <T> notifyCompletable(body: Didomi.() -> T, didomi: Didomi, emitter: CompletableEmitter) {
        body(didomi)
        emitter.b()
    }

    private fun <T> subscribeSingle(didomi: Didomi, body: Didomi.() -> T, emitter: SingleEmitter<T>) {
        didomi.onReady {
            notifySingle(emitter, body, didomi)
        }
    }

    private fun <T> notifySingle(emitter: SingleEmitter<T>, body: Didomi.() -> T, didomi: Didomi) {
        val value = body(didomi)
        emitter.onSuccess(value)
    }

    /**
     * body runs inside onReady, and its result is discarded before the emitter is signalled.
     */
    private fun <T> Didomi.getCompletableOf(body: Didomi.() -> T) = RxUtils.completable { subscribeCompletable(this, body, it) }

    /**
     * The value that body returns inside onReady becomes the success value of the Single.
     */
    private fun <T> Didomi.getSingleOf(body: Didomi.() -> T) = RxUtils.single { subscribeSingle(this, body, it) }

    private val didomi: Didomi
        get() = Didomi.getInstance()

    /**
     * Emits true when the user's consent status is partial or when the SDK reports that consent
     * should be collected.
     */
    override fun isReady() = didomi.getSingleOf { isUserConsentStatusPartial || shouldConsentBeCollected() }

    override fun refreshLocations() = didomi.getCompletableOf { reset() }

    override fun observeLocations() = consentChanges.toFlowable(BackpressureStrategy.LATEST)

    override fun observeLocationChanges() = preferencesSaveEvents.toFlowable(BackpressureStrategy.LATEST)

    /**
     * fromAction defers initialization until subscription, and the guard makes later subscriptions
     * do nothing once the SDK is initialized.
     */
    override fun saveConfiguration(configuration: DidomiConfiguration) = Completable.fromAction { initializeDidomi(configuration) }

    /**
     * Flags each vendor by whether its id is in the enabled global-consent set, so ids a and b
     * with only a enabled give true and false.
     */
    override fun getVendorConfigs(vendors: List<DidomiVendor>) = didomi.getSingleOf {
        vendors.map {
            VendorStatus(it.vendor, userStatus.vendors.globalConsent.enabled.contains(it.id))
        }
    }
}
