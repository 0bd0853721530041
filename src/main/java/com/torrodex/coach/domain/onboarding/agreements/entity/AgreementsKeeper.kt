/*
 * Holds the current agreements state and pushes it to AgreementsPublisher after every change. One
 * of the two initializers must be subscribed first. They build a fresh AgreementsState when the
 * returned Completable runs, not when it is called, and only after that can applyKeyChecked change
 * it. Each change republishes the same state object.
 */
package com.torrodex.coach.domain.onboarding.agreements.entity

import com.torrodex.coach.domain.onboarding.model.AgreementsState
import com.torrodex.coach.domain.onboarding.model.UserAgreements
import io.reactivex.Completable
import toothpick.InjectConstructor

/**
 * Store latest agreements state, with operations to update it
 */
@InjectConstructor
class AgreementsKeeper(
    private val publisher: AgreementsPublisher
) {

    lateinit var state: AgreementsState

    fun initializeUserAgreements(userAgreements: UserAgreements): Completable =
        Completable.fromAction {
            state = AgreementsState().apply {
                setAgreementChecked(AgreementsState.Agreement.TERMS_OF_SERVICE, userAgreements.tosAccepted)
                setAgreementChecked(AgreementsState.Agreement.PERSONAL_DATA, userAgreements.userAgreement)
                setAgreementChecked(AgreementsState.Agreement.NEWSLETTER, userAgreements.mcCommercial)
            }
            notifyPublisher(state)
        }

    /**
     * Only terms of service is copied from userAgreements, and the other agreements keep whatever
     * AgreementsState() starts with.
     */
    fun initializeGuestAgreements(userAgreements: UserAgreements): Completable =
        Completable.fromAction {
            state = AgreementsState().apply {
                setAgreementChecked(AgreementsState.Agreement.TERMS_OF_SERVICE, userAgreements.tosAccepted)
            }
            notifyPublisher(state)
        }

    /**
     * Fails with UninitializedPropertyAccessException if no initializer Completable has run yet.
     */
    fun applyKeyChecked(agreement: AgreementsState.Agreement, checked: Boolean) {
        state.setAgreementChecked(agreement, checked)
        notifyPublisher(state)
    }

    private fun notifyPublisher(agreementsState: AgreementsState) {
        publisher.notifyStateChanged(agreementsState)
    }
}
