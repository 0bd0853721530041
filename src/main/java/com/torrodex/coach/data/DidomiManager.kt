/*
 * Exposes the Didomi consent SDK through the ConsentManager gateway using RxJava types. initialize
 * starts the SDK singleton once and, once the SDK is ready, registers a listener that pushes Unit
 * into two PublishSubjects; the observe methods expose those subjects as Flowables. Each query
 * wraps its SDK call in onReady, so the returned Single or Completable emits only after the SDK
 * reports readiness. An exception thrown during initialization is reported to the crash gateway
 * instead of being emitted as an error.
 */
package com.torrodex.coach.data

import android.app.Application
import android.content.Context
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.consent.DidomiVendor
import com.torrodex.coach.domain.consent.VendorStatus
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.ConsentManager
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.slf4j.Logger
import toothpick.InjectConstructor

class DidomiManager @Inject constructor(private val context: Context,
                                        private val crashReportGateway: CrashReportGatewayApi) : ConsentManager {

    /**
     * Hot subject with no replay: a subscriber sees only consent changes that happen after it
     * subscribes.
     */
    private val consentChanges: PublishSubject<Unit> = PublishSubject.create()
    private val preferencesSaveEvents: PublishSubject<Unit> = PublishSubject.create()

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun getDidomi() = Didomi.getInstance()

    @Suppress("TooGenericExceptionCaught")
    override fun initialize(configuration: DidomiConfiguration): Completable {
        return Completable.fromAction {
            val didomi = getDidomi()

            // A second initialize call on an already-initialized SDK completes without calling
            // initialize again and without adding another listener.
            if (!didomi.isInitialized) {
                try {
                    // Positional arguments: only the API key and the notice id come from
                    // configuration; the remaining options are passed as null or false.
                    getDidomi().initialize(
                        context.applicationContext as Application, // the SDK requires an Application
                        configuration.apiKey,
                        null,
                        null,
                        null,
                        false,
                        null,
                        configuration.noticeId
                    )


                    // The listener is attached inside onReady, so SDK events fired before
                    // readiness never reach the subjects.
                    getDidomi().onReady {
                        getDidomi().addEventListener(object :
                            EventListener() {
                            override fun consentChanged(e: ConsentChangedEvent?) {
                                consentChanges.onNext(Unit)
                            }

                            override fun preferencesClickSaveChoices(e: PreferencesClickSaveChoicesEvent) {
                                preferencesSaveEvents.onNext(Unit)
                            }
                        })
                    }

                }catch (e: Exception){
                    // The exception is logged and swallowed, so the Completable still completes
                    // normally and subscribers cannot tell that initialization failed.
                    crashReportGateway.log("Error while initializing the Didomi SDK", e)
                }
            }
        }
    }

    override fun observeConsentStatus(): Flowable<Unit> {
        // With LATEST, a slow subscriber that falls behind receives only the newest pending signal
        // and the older ones are dropped.
        return consentChanges.toFlowable(BackpressureStrategy.LATEST)
    }

    override fun observePreferencesSaveEvents(): Flowable<Unit> {
        return preferencesSaveEvents.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Produces one VendorStatus per vendor in input order, querying consent by each vendor's id;
     * an empty list yields an empty list.
     */
    override fun getConsentStatusForVendors(vendors: List<DidomiVendor>): Single<List<VendorStatus>> {
        val didomi = getDidomi()

        return didomi.getSingleOf { didomiInstance ->
            vendors.map {
                VendorStatus(
                    it.vendor,
                    didomiInstance.getUserConsentStatusForVendorAndRequiredPurposes(
                        it.id
                    )
                )
            }
        }
    }

    override fun consentNoticeShouldBeShown(): Single<Boolean> {
        val didomi = getDidomi()
        // True when consent is only partially given or the SDK reports that consent still has to
        // be collected.
        return didomi.getSingleOf { it.isUserConsentStatusPartial || it.shouldConsentBeCollected() }
    }

    override fun resetConsent(): Completable {
        val didomi = getDidomi()
        return didomi.getCompletableOf { it.reset() }
    }

    /**
     * The Single emits only when onReady runs its callback; until then subscribers keep waiting
     * with no timeout.
     */
    private fun <T : Any> Didomi.getSingleOf(body: (Didomi) -> T): Single<T> {
        return Single.create(SingleOnSubscribe<T> { emitter ->
            val didomi = this

            didomi.onReady {
                emitter.onSuccess(body(didomi))
            }
        })
    }

    /**
     * The body's return value is ignored; the Completable completes as soon as body has run inside
     * onReady.
     */
    private fun <T> Didomi.getCompletableOf(body: (Didomi) -> T): Completable {
        return Completable.create { emitter ->
            val didomi = this

            didomi.onReady {
                body(didomi)
                emitter.onComplete()
            }
        }
    }

    companion object {
        private val log: Logger by lazyLogger("DidomiManager")
    }

    @InjectConstructor
    class Provider(it: DidomiManager) : DIProvider<DidomiManager>(it)
}
