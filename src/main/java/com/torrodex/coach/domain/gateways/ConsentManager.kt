/*
 * Consent handling set up with a DidomiConfiguration: initialize, reset, the vendor status query
 * and the notice check are one-shot, while status changes and preference saves arrive as Unit
 * events on streams.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.consent.DidomiVendor
import com.torrodex.coach.domain.consent.VendorStatus
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ConsentManager {
    fun initialize(configuration: DidomiConfiguration): Completable
    fun observeConsentStatus(): Flowable<Unit>
    fun observePreferencesSaveEvents(): Flowable<Unit>
    fun getConsentStatusForVendors(vendors: List<DidomiVendor>): Single<List<VendorStatus>>
    fun consentNoticeShouldBeShown(): Single<Boolean>
    fun resetConsent(): Completable
}
