/*
 * Reports consent state and push-token details as SdkStatus values, drawn from an onboarding-state
 * store, an article store and an event repository. The consent flag is written and read through
 * the store's onboarding-shown setting on the io scheduler, so updateConsent and isConsentGranted
 * share that one stored value. Three private mapper objects turn vendor statuses and the Batch
 * token into SdkStatus values.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.consent2.SdkStatus
import com.torrodex.coach.domain.consent.Vendor
import com.torrodex.coach.domain.consent.VendorStatus
import com.torrodex.coach.articles.contract.EventRepository
import com.torrodex.coach.articles.contract.OnboardingStateStore
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper

class BatchConsentRepository(
        private val batchManager: EventRepository,
        private val userStorageStateSaver: OnboardingStateStore,
        private val consentInteractor: ArticleStore,
        private val schedulers: SchedulersWrapper
) : HeartRateSettings {

    /**
     * This is a getter, so observeLabel is called again on every access and nothing is cached.
     */
    private val batchTokenInfo: Single<SdkStatus.PushToken>
        get() = batchManager.observeLabel()
                .L(BatchTokenMapper)

    override fun updateConsent(isEnabled: Boolean): Completable {
        // fromCallable defers the write until subscription, so nothing is stored unless the result
        // is subscribed.
        return Completable.fromCallable {
            userStorageStateSaver.setOnboardingShown(isEnabled)
        }.subscribeOn(schedulers.io)
    }

    override fun isConsentGranted(): Single<Boolean> {
        return Single.fromCallable { userStorageStateSaver.isOnboardingShown() }
                .subscribeOn(schedulers.io)
    }

    override fun getVendorConsents(): Single<List<SdkStatus.ConsentStatus>> = consentInteractor.loadItems()
            .L(ConsentListMapper)

    override fun getBatchTokens(): Single<List<SdkStatus.PushToken>> = batchTokenInfo
            .L(SingletonListMapper)

    /**
     * Tags the raw token string with the Batch vendor's sdkName.
     */
    private object BatchTokenMapper : (String) -> SdkStatus.PushToken {
        override fun invoke(it: String) = SdkStatus.PushToken(Vendor.BATCH.sdkName, it)
    }

    private object ConsentListMapper : (List<VendorStatus>) -> List<SdkStatus.ConsentStatus> {
        override fun invoke(it: List<VendorStatus>): List<SdkStatus.ConsentStatus> {
            // Yields one ConsentStatus per VendorStatus in the same order, and an empty list stays
            // empty.
            return it.map {
                SdkStatus.ConsentStatus(it.vendor.sdkName, it.isAllowed)
            }
        }

    }

    /**
     * Wraps the single Batch token, so a successful getBatchTokens yields exactly one element.
     */
    private object SingletonListMapper : (SdkStatus.PushToken) -> List<SdkStatus.PushToken> {
        override fun invoke(it: SdkStatus.PushToken) = listOf(it)
    }
}
