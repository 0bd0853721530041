/*
 * Loads the consent configuration, keeps its vendor list and starts the consent manager with it.
 * It then applies each vendor's consent to the matching SDK gateway, and does so again each time
 * the consent status changes. The vendor list is filled only inside initialize(), so
 * getVendorsConsentStatus() queries an empty list until the configuration has loaded. The other
 * public methods pass straight through to ConsentManager.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.consent.DidomiVendor
import com.torrodex.coach.domain.consent.Vendor
import com.torrodex.coach.domain.consent.VendorStatus
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.AdjustManagerApi
import com.torrodex.coach.domain.gateways.AnalyticsManagerApi
import com.torrodex.coach.domain.gateways.BatchManagerApi
import com.torrodex.coach.domain.gateways.ConsentManager
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi
import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import toothpick.InjectConstructor

@InjectConstructor
class ConsentInteractor(
    private val consentManager: ConsentManager,
    private val analyticsManager: AnalyticsManagerApi,
    private val crashReportGateway: CrashReportGatewayApi,
    private val remoteMessageGateway: RemoteMessageGatewayApi,
    private val adjustManager: AdjustManagerApi,
    private val batchManager: BatchManagerApi,
    private val featureConfig: FeatureConfigurationGatewayApi
) {

    /**
     * Replaced once the configuration succeeds. It stays empty if loading fails.
     */
    private var vendors: List<DidomiVendor> = emptyList()
    private val disposable = CompositeDisposable()

    fun initialize() {
        // doOnSuccess stores the vendors before consentManager.initialize runs, so any status
        // query made after it completes sees the configured list. A failure in either step is sent
        // to the crash reporter, and no SDK is toggled.
        disposable += featureConfig
            .getDidomiConfiguration()
            .doOnSuccess { this.vendors = it.vendors }
            .flatMapCompletable(consentManager::initialize)
            .subscribe(
                {
                    // Syncs the SDKs once with the current state first. This way they are
                    // configured even if no change event ever arrives.
                    initializeVendors()
                    listenChangesConsentStatus()
                },
                { crashReportGateway.logError("Error while initializing the Didomi SDK", it) }
            )
    }

    fun observeConsentStatus(): Flowable<Unit> {
        return consentManager.observeConsentStatus()
    }

    fun observePreferencesSaveEvents(): Flowable<Unit> {
        return consentManager.observePreferencesSaveEvents()
    }

    fun consentNoticeShouldBeShown(): Single<Boolean> {
        return consentManager
            .consentNoticeShouldBeShown()
    }

    fun resetConsent(): Completable {
        return consentManager.resetConsent()
    }

    /**
     * DebugSdkInfoInteractor uses this as well, so debug output reflects the same vendor list.
     */
    fun getVendorsConsentStatus(): Single<List<VendorStatus>> {
        return consentManager.getConsentStatusForVendors(vendors)
    }

    private fun initializeVendors() {
        disposable += getVendorsConsentStatus()
            .subscribe(
                { vendorsStatus ->
                    toggleVendors(vendorsStatus)
                    log.debug("Vendors are initialized: $vendorsStatus")
                },
                { e ->
                    log.error("Failed to initialize vendors", e)
                }
            )
    }

    private fun listenChangesConsentStatus() {
        // Each status emission triggers a fresh per-vendor query, and every result is applied. An
        // error in any query ends this subscription.
        disposable += consentManager.observeConsentStatus()
            .flatMapSingle { getVendorsConsentStatus() }
            .subscribe(
                { vendorsStatus ->
                    toggleVendors(vendorsStatus)
                    log.debug("Vendors status changed: $vendorsStatus")
                },
                { e ->
                    log.error("Failed to observe consent status", e)
                }
            )
    }

    /**
     * The Firebase and HMS variants of one feature go to the same gateway, so each gets that
     * vendor's own flag. Other vendors are ignored. For example, [FIREBASE_ANALYTICS
     * allowed=false, ADJUST allowed=true] calls enableAnalytics(false) and then
     * enableAdjustManager(true).
     */
    private fun toggleVendors(statuses: List<VendorStatus>) {
        statuses.forEach { status ->
            when (status.vendor) {
                Vendor.FIREBASE_ANALYTICS,
                Vendor.HMS_ANALYTICS -> analyticsManager.enableAnalytics(status.isAllowed)
                Vendor.FIREBASE_CRASHLYTICS,
                Vendor.HMS_CRASH -> crashReportGateway.enableCrashReport(status.isAllowed)
                Vendor.FIREBASE_MESSAGING,
                Vendor.HMS_PUSH_KIT -> remoteMessageGateway.enableMessagingService(status.isAllowed)
                Vendor.ADJUST -> adjustManager.enableAdjustManager(status.isAllowed)
                Vendor.BATCH -> batchManager.enableBatchManager(status.isAllowed)
                else -> Unit
            }
        }
    }

    companion object {
        private val log by lazyLogger("ConsentInteractor")
    }
}
