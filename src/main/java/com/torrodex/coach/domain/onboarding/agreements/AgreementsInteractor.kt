/*
 * Drives the onboarding agreements step, where the user toggles terms of service, personal-data
 * storage and newsletter choices and then submits them. Each toggle reads the current choice from
 * AgreementsPublisher and writes the flipped flag through AgreementsKeeper, while the observe
 * methods pass the publisher's stream on to the caller. On submission, the code first checks that
 * the mandatory agreements are filled. It then takes a guest path or a user path, chosen by the
 * user mode in the auth processing state. Both paths save the agreements through the gateway
 * before starting app usage, and every failure goes to ErrorHandlingHelper with a retry type.
 */
package com.torrodex.coach.domain.onboarding.agreements

import com.torrodex.coach.domain.error.onboarding.MandatoryAgreementsNotFilledException
import com.torrodex.coach.domain.error.onboarding.ProceedAgreementsRetryType
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.NewsletterGatewayApi
import com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.UserAccountInteractor
import com.torrodex.coach.domain.onboarding.OnboardingInteractor
import com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsKeeper
import com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsPublisher
import com.torrodex.coach.domain.onboarding.model.AgreementsState
import com.torrodex.coach.domain.onboarding.model.UserAgreements
import com.torrodex.coach.domain.onboarding.model.UserMode
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import org.joda.time.DateTime
import toothpick.InjectConstructor

@InjectConstructor
class AgreementsInteractor(
    private val agreementsPublisher: AgreementsPublisher,
    private val authProcessingStatePublisher: AuthProcessingStatePublisher,
    private val agreementsKeeper: AgreementsKeeper,
    private val authProcessingStateKeeper: AuthProcessingStateKeeper,
    private val onboardingInteractor: OnboardingInteractor,
    private val userAccountInteractor: UserAccountInteractor,
    private val userAgreementsGateway: UserAgreementsGatewayApi,
    internal val authGatewayApi: AuthGatewayApi,
    internal val newsletterGateway: NewsletterGatewayApi,
    private val schedulers: SchedulersWrapper,
    errorClassifier: ErrorClassifierApi
) {
    /**
     * The error classifier is used only to build this helper, so it stays a plain constructor
     * parameter rather than a property.
     */
    private val errorHandlingHelper = ErrorHandlingHelper(TAG, errorClassifier)

    fun observeAgreementsState(): Flowable<AgreementsState> {
        return agreementsPublisher.observeChoiceState()
    }

    fun observeNextAvailable(): Flowable<Boolean> {
        // Emits again on each choice-state emission, so a next button can follow every toggle.
        return agreementsPublisher.observeChoiceState().map { it.isMandatoryFilled() }
    }

    fun toggleTosAccepted(): Completable {
        // Reads the current state once and writes back the negated terms-of-service flag:
        // unchecked becomes checked and checked becomes unchecked. The mapped value is dropped, so
        // the caller only sees completion or error.
        return agreementsPublisher.currentChoiceState()
            .map {
                agreementsKeeper.applyKeyChecked(
                    AgreementsState.Agreement.TERMS_OF_SERVICE,
                    !it.getAgreementChecked(AgreementsState.Agreement.TERMS_OF_SERVICE)
                )
            }
            .ignoreElement()
    }

    fun toggleDataStorageAccepted(): Completable {
        // Same read-negate-write pattern, applied to the personal-data flag.
        return agreementsPublisher.currentChoiceState()
            .map {
                agreementsKeeper.applyKeyChecked(
                    AgreementsState.Agreement.PERSONAL_DATA,
                    !it.getAgreementChecked(AgreementsState.Agreement.PERSONAL_DATA)
                )
            }
            .ignoreElement()
    }

    fun toggleNewsletterSubscriptionChecked(): Completable {
        // Same read-negate-write pattern, applied to the newsletter flag.
        return agreementsPublisher.currentChoiceState()
            .map {
                agreementsKeeper.applyKeyChecked(
                    AgreementsState.Agreement.NEWSLETTER,
                    !it.getAgreementChecked(AgreementsState.Agreement.NEWSLETTER)
                )
            }
            .ignoreElement()
    }

    fun tryProceedToNextStep(userAgreementText: String): Completable {
        // Takes one snapshot each of the auth state and the agreement choices, so the check and
        // the branch below both work on the same pair of values.
        return Singles
            .zip(authProcessingStatePublisher.currentState(), agreementsPublisher.currentChoiceState())
            .flatMapCompletable { (authState, agreementsState) ->
                Completable.defer {
                    if (agreementsState.isMandatoryFilled()) {
                        // The inner defer builds the chosen path only when subscribed, so none of
                        // its gateway calls are set up when validation fails.
                        Completable.defer {
                            when (authState.userMode) {
                                // Only GUEST takes the guest path; every other user mode goes
                                // through the full user path.
                                UserMode.GUEST -> proceedGuestAgreements(agreementsState)
                                else -> proceedUserAgreements(userAgreementText, agreementsState)
                            }
                        }
                    } else {
                        // Caught by the onErrorResumeNext below and passed on with the VALIDATION
                        // retry type. Failures from either save path are passed on with
                        // SERVER_ERROR instead.
                        Completable.error(MandatoryAgreementsNotFilledException("All mandatory agreements must be accepted"))
                    }
                }
            }
            .onErrorResumeNext { error ->
                if (error is MandatoryAgreementsNotFilledException) {
                    errorHandlingHelper.retry(
                        error,
                        ProceedAgreementsRetryType.VALIDATION,
                        "tryProceedToNextStep()"
                    )
                        .toCompletable()
                } else {
                    errorHandlingHelper.retry(
                        error,
                        ProceedAgreementsRetryType.SERVER_ERROR,
                        "tryProceedToNextStep()"
                    )
                        .toCompletable()
                }
            }
            .subscribeOn(schedulers.io)
    }

    private fun proceedUserAgreements(userAgreementText: String, agreementsState: AgreementsState): Completable {
        // Each step starts only after the previous one completes: load the account, save the
        // agreements, handle the newsletter, then initialize app usage. An error at any step skips
        // the rest.
        return userAccountInteractor.loadUserAccountData()
            .andThen(
                saveUserAgreements(
                    agreementsState.getAgreementChecked(AgreementsState.Agreement.TERMS_OF_SERVICE),
                    agreementsState.getAgreementChecked(AgreementsState.Agreement.PERSONAL_DATA),
                    userAgreementText,
                    agreementsState.getAgreementChecked(AgreementsState.Agreement.NEWSLETTER)
                )
            )
            .andThen(confirmNewsletterSubscription(
                agreementsState.getAgreementChecked(AgreementsState.Agreement.NEWSLETTER)))
            .andThen(onboardingInteractor.initializeUserAppUsage())
    }

    private fun proceedGuestAgreements(agreementsState: AgreementsState): Completable {
        // Marks the agreements as accepted in the auth processing state before saving. For a
        // guest, only the terms-of-service flag is stored; the data-storage and newsletter choices
        // are not stored.
        return authProcessingStateKeeper.applyAgreementsAccepted(true)
            .andThen(saveGuestAgreements(agreementsState.getAgreementChecked(AgreementsState.Agreement.TERMS_OF_SERVICE)))
            .andThen(onboardingInteractor.initializeGuestAppUsage())
    }

    private fun saveGuestAgreements(tos: Boolean): Completable {
        // Stamps the agreement with the current time, whatever the flag's value.
        return userAgreementsGateway.saveGuestAgreements(UserAgreements(tos, DateTime()))
            .ignoreElement()
    }

    private fun saveUserAgreements(
        tos: Boolean,
        dataStorage: Boolean,
        userAgreementText: String,
        newsletter: Boolean
    ): Completable {
        // When no agreements are stored, editing starts from a default UserAgreements(). The copy
        // keeps any fields not listed here.
        return  userAgreementsGateway.loadUserAgreements()
            .switchIfEmpty(Single.just(UserAgreements()))
            .flatMapCompletable { oldAgreements ->
                val agreements = oldAgreements.copy(
                    tosAccepted = tos,
                    tosDate = if (tos) DateTime() else null,
                    userAgreement = dataStorage,
                    userAgreementText = if (dataStorage) userAgreementText else null,
                    userAgreementDate = if (dataStorage) DateTime() else null,
                    mcCommercial = newsletter,
                    mcSyncAt = if (newsletter) DateTime() else null
                )
                userAgreementsGateway.pushUserAgreements(agreements)
            }
    }

    private fun confirmNewsletterSubscription(subscribeNewsletter: Boolean): Completable {
        return Completable.defer {
            // toggle newsletter ONLY if the user wants to subscribe to newsletter
            if (subscribeNewsletter) {
                // Subscribes only when email, first name and last name are all non-null. If any of
                // them is null, the step completes without calling the newsletter gateway.
                authGatewayApi.currentUser().map { currentUser ->
                    if (currentUser.email != null &&
                        currentUser.firstName != null &&
                        currentUser.lastName != null
                    ) {
                        newsletterGateway.subscribeNewsletter(
                            currentUser.email,
                            currentUser.firstName,
                            currentUser.lastName
                        )
                    }
                }.ignoreElement()
            } else {
                // A declined newsletter sends no unsubscribe request; the mcCommercial=false saved
                // earlier is the only record of the choice.
                Completable.complete()
            }
        }
    }

    companion object {
        /**
         * Passed to ErrorHandlingHelper together with the method name given in each retry call.
         */
        const val TAG = "AgreementsInteractor"
    }
}
