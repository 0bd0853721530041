/*
 * Builds the user's set of agreement acceptances, keeps it in the mutable state field and pushes
 * each new or changed state to AgreementsStore. Either initializeTermsOnly or loadAgreements must
 * run first, because both assign state and updateAgreement reads it. Both do their work only when
 * the returned Completable is subscribed.
 */
package com.torrodex.coach.articles.agreements2

import com.torrodex.coach.articles.onboarding6.AgreementsState
import com.torrodex.coach.articles.onboarding6.AgreementsState.Agreement
import com.torrodex.coach.articles.onboarding6.UserAgreements
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.articles.identity2.UserIdentity
import io.reactivex.Completable

class AgreementsController(
    private val publisher: AgreementsStore,
    private val userAccountGateway: UserSessionRepository
) {
    /**
     * Shared and mutated in place by updateAgreement; reading it before either loader has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var state: AgreementsState

    private fun buildState(
        user: UserIdentity,
        userAgreements: UserAgreements
    ): AgreementsState {
        return AgreementsState().apply {
            setAccepted(
                Agreement.TERMS_OF_SERVICE,
                userAgreements.tosAccepted
            )
            setAccepted(Agreement.PERSONAL_DATA, userAgreements.userAgreement)
            // The newsletter agreement only applies to users with an e-mail address
            if (!user.email.isNullOrEmpty()) {
                setAccepted(Agreement.NEWSLETTER, userAgreements.mcCommercial)
            }
        }
    }

    private fun publish(state: AgreementsState) {
        publisher.emit(state)
    }

    fun updateAgreement(agreement: Agreement, accepted: Boolean) {
        // Changes the existing object, then re-emits that same object rather than a new one.
        state.setAccepted(agreement, accepted)
        publish(state)
    }

    fun initializeTermsOnly(userAgreements: UserAgreements): Completable {
        return Completable.fromAction {
            state =
                AgreementsState().apply {
                    setAccepted(
                        Agreement.TERMS_OF_SERVICE,
                        userAgreements.tosAccepted
                    )
                }
            publish(state)
        }
    }

    fun loadAgreements(userAgreements: UserAgreements): Completable {
        // If fetching the user fails, state keeps its old value and the error reaches the returned
        // Completable.
        return userAccountGateway.getUser()
            .map { user -> buildState(user, userAgreements) }
            .flatMapCompletable { state ->
                Completable.fromAction {
                    this.state = state
                    publish(this.state)
                }
            }
    }
}
