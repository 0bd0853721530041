/*
 * Turns user consent into on/off switches for analytics, crash reporting and other vendor SDKs.
 * refresh() fetches a configuration from featureConfig, keeps its vendor list, and saves the
 * configuration through consentManager. Only after that save completes does it apply the current
 * vendor statuses once and start reapplying them on every consentManager.observeLocations
 * emission. loadItems turns the stored vendors into VendorStatus values, and applyVendors sends
 * each isAllowed flag to the matching manager. All subscriptions go into one CompositeDisposable,
 * and their errors are logged rather than propagated.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.consent.DidomiVendor
import com.torrodex.coach.domain.consent.Vendor
import com.torrodex.coach.domain.consent.VendorStatus
import com.torrodex.coach.articles.contract.ActionCallback
import com.torrodex.coach.articles.contract.BooleanCallback
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.EventRepository
import com.torrodex.coach.articles.contract.LocationRepository
import com.torrodex.coach.articles.contract.ToggleCallback
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class ConsentInteractor(
        private val consentManager: LocationRepository,
        private val analyticsManager: ToggleCallback,
        private val crashReportGateway: CrashReportGatewayApi,
        private val adjustManager: ActionCallback,
        private val batchManager: EventRepository,
        private val featureConfig: CatalogRepository,
        private val datadogManagerApi: BooleanCallback
) : ArticleStore {

    /**
     * Empty until refresh's doOnSuccess assigns it, so a loadItems call made before refresh has
     * succeeded asks consentManager about no vendors.
     */
    private var vendors: List<DidomiVendor> = emptyList()

    /**
     * Holds every subscription made by refresh, initializeVendors and listenConsentChanges.
     */
    private val disposables = CompositeDisposable()

    private fun listenConsentChanges() {
        // Each emission starts a fresh loadItems; flatMapSingle merges the results, so overlapping
        // loads are applied in the order they finish.
        val disposable = consentManager.observeLocations()
                .flatMapSingle { loadItems() }
                .subscribe({
                    applyVendors(it)
                    logger.debug("Vendors status changed: $it")
                }, ConsentObserveErrorHandler)

        disposables.add(disposable)
    }

    private fun applyVendors(list: List<VendorStatus>) {
        for (item in list) {
            // Two vendors share one manager, so the later item in the list wins:
            // [FIREBASE_ANALYTICS allowed, HMS_ANALYTICS denied] ends with analytics disabled.
            // Vendors without a branch are ignored.
            when (item.vendor) {
                Vendor.FIREBASE_ANALYTICS,
                Vendor.HMS_ANALYTICS -> analyticsManager.setEnabledState(item.isAllowed)
                Vendor.FIREBASE_CRASHLYTICS,
                Vendor.HMS_CRASH -> crashReportGateway.enableCrashReport(item.isAllowed)
                Vendor.ADJUST -> adjustManager.setActive(item.isAllowed)
                Vendor.BATCH -> batchManager.setDebugMode(item.isAllowed)
                Vendor.DATADOG -> datadogManagerApi.setEnabled(item.isAllowed)
                else -> Unit
            }
        }
    }


    private fun initializeVendors() {
        val disposable =
            loadItems()
                .subscribe({
                    applyVendors(it)
                    logger.debug("Vendors are initialized: $it")
                }, VendorInitErrorHandler)

        disposables.add(disposable)
    }

    override fun refresh() {
        val disposable = featureConfig
                .observeRegions()
                .doOnSuccess { vendors = it.vendors }
                .flatMapCompletable { consentManager.saveConfiguration(it) }
                .subscribe(
                        {
                            // Both calls run only after saveConfiguration completes, so vendors is
                            // already set; the one-off apply is subscribed before the change
                            // listener.
                            initializeVendors()
                            listenConsentChanges()
                        },
                        { e ->
                            crashReportGateway.logError("Error while initializing the Didomi SDK", e)
                        }
                )

        disposables.add(disposable)
    }

    override fun observeArticles(): Observable<Unit> {
        return consentManager.observeLocations()
    }

    override fun hasContent() = consentManager.isReady()

    override fun clearContent() = consentManager.refreshLocations()

    override fun observeContent() = consentManager.observeLocationChanges()

    /**
     * Reads vendors at call time, so the result depends on whether refresh has stored a list yet.
     */
    override fun loadItems(): Single<List<VendorStatus>> = consentManager.getVendorConfigs(vendors)

    companion object {
        private val logger by lazyLogger("ConsentInteractor")
    }

    /**
     * Error consumer for initializeVendors, so a failed initial load is logged instead of going to
     * RxJava's global error handler.
     */
    private object VendorInitErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            logger.error("Failed to initialize vendors", e)
        }
    }

    /**
     * Error consumer for listenConsentChanges; an error ends that stream, and later consent
     * changes are not applied.
     */
    private object ConsentObserveErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            logger.error("Failed to observe consent status", e)
        }
    }

}
