/*
 * Contract for the agreements step: observe agreement state and whether mandatory items are
 * accepted, toggle three agreements, and proceed using the agreement text.
 */
package com.torrodex.coach.articles.agreements

import com.torrodex.coach.articles.onboarding6.AgreementsState
import io.reactivex.Completable
import io.reactivex.Observable

interface AgreementsApi {

    /// Reactive stuff

    fun observeMandatoryFilled(): Observable<Boolean>

    fun observeAgreementsState(): Observable<AgreementsState>

    fun tryProceedToNextStep(userAgreementText: String): Completable

    fun toggleNewsletter(): Completable

    fun toggleDataStorage(): Completable

    fun toggleTosAccepted(): Completable

}
