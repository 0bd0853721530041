/*
 * Runs the agreements step of onboarding: agreement state comes from agreementsPublisher, and each
 * toggle writes the negated value through agreementsKeeper. tryProceedToNextStep reads the
 * processing state and the agreement state once. It fails with a ValidationError unless every
 * mandatory agreement is accepted, and otherwise branches on user mode. Guests persist only the
 * terms-of-service flag and initialize guest app usage; other users load their profile, save all
 * agreements with the given text, may be registered for the newsletter, and initialize user app
 * usage. Failures are reported through one error helper as either validation or server errors.
 */
package com.torrodex.coach.articles.agreements

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.onboarding3.ProcessingStatePublisher
import com.torrodex.coach.articles.agreements2.AgreementsController
import com.torrodex.coach.articles.agreements2.AgreementsStore
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.EventLogger
import com.torrodex.coach.articles.contract.UserAgreementsRepository
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.errors3.ErrorType
import com.torrodex.coach.articles.errors.ValidationError
import com.torrodex.coach.articles.i41.i
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.UserAccount
import com.torrodex.coach.articles.onboarding6.AgreementsState
import com.torrodex.coach.articles.onboarding6.UserAgreements
import com.torrodex.coach.domain.onboarding.model.UserMode
import com.torrodex.coach.articles.onboarding.GuestMigrationSteps
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import org.joda.time.DateTime
import java.util.Locale

/**
 * Agreement state is read from agreementsPublisher and changed only through agreementsKeeper;
 * persistence goes through userAgreementsGateway.
 */
class AgreementsInteractor(
    private val agreementsPublisher: AgreementsStore,
    private val authProcessingStatePublisher: ProcessingStatePublisher,
    private val agreementsKeeper: AgreementsController,
    private val onboardingInteractor: GuestMigrationSteps,
    private val userAccountInteractor: UserAccount,
    private val userAgreementsGateway: UserAgreementsRepository,
    private val userAccountGateway: UserSessionRepository,
    private val newsletterGateway: EventLogger,
    private val analyticsInteractor: ProfileListener,
    private val schedulers: SchedulersWrapper,
    errorClassifier: ErrorClassifierApi
) : AgreementsApi {

    /**
     * Tagged with the class name and used only by tryProceedToNextStep to report failures as
     * validation or server errors.
     */
    private val errorHandler = ErrorHandlingHelper("AgreementsInteractor", errorClassifier)


    /**
     * Guest path: only the terms-of-service flag is persisted, so the personal-data and newsletter
     * choices are not saved. The chain also carries the analytics event and the guest app usage
     * initialization.
     */
    private fun saveGuestAgreementsAndInitialize(agreementsState: AgreementsState): Completable {
        return saveTosAgreement(agreementsState.isAccepted(AgreementsState.Agreement.TERMS_OF_SERVICE))
                .u { initializeAppUsage() }
                .d(onboardingInteractor.initializeGuestAppUsage())
    }

    /**
     * Registered-user path. Arguments are evaluated as soon as this method runs, so
     * observeAcceptedAgreements and initializeUserAppUsage() are called at assembly time.
     * subscribeNewsletterIfRequested, by contrast, defers its check until subscription. The
     * newsletter flag feeds both the saved record and the subscription.
     */
    private fun submitUserAgreements(userAgreementText: String,
                                     agreementsState: AgreementsState): Completable {
        return userAccountInteractor.loadStdUserProfile2()
                .d(saveUserAgreements(
                        agreementsState.isAccepted(AgreementsState.Agreement.TERMS_OF_SERVICE),
                        agreementsState.isAccepted(AgreementsState.Agreement.PERSONAL_DATA),
                        userAgreementText,
                        agreementsState.isAccepted(AgreementsState.Agreement.NEWSLETTER)))
                .u { initializeAppUsage() }
                .d(subscribeNewsletterIfRequested(agreementsState.isAccepted(AgreementsState.Agreement.NEWSLETTER)))
                .d(onboardingInteractor.initializeUserAppUsage())
    }

    /**
     * Stamps tosDate with the current time even when tos is false, unlike saveUserAgreements,
     * which nulls every date whose flag is off.
     */
    private fun saveTosAgreement(tos: Boolean): Completable {
        val agreements = UserAgreements(tosAccepted = tos, tosDate = DateTime())
        return userAgreementsGateway.submitAgreements(agreements).J()
    }

    /**
     * Copies the previously accepted record, so fields not named here carry over. Each date and
     * the agreement text are set only when their flag is true. For example, tos=true,
     * dataStorage=false and newsLetter=true give tosDate and mcSyncAt set to now, userAgreement
     * false, and a null text and userAgreementDate.
     */
    private fun saveUserAgreements(tos: Boolean, dataStorage: Boolean, userAgreementText: String, newsLetter: Boolean): Completable {
        return userAgreementsGateway
                .observeAcceptedAgreements()
                .P(Single.just(UserAgreements()))
                .D { oldAgreements ->
                    val updatedAgreements = oldAgreements.copy(
                            tosAccepted = tos,
                            tosDate = if (tos) DateTime() else null,
                            userAgreement = dataStorage,
                            userAgreementText = if (dataStorage) userAgreementText else null,
                            userAgreementDate = if (dataStorage) DateTime() else null,
                            mcCommercial = newsLetter,
                            mcSyncAt = if (newsLetter) DateTime() else null)
                    // Both gateway calls receive the same updatedAgreements object, so they see
                    // identical timestamps.
                    userAgreementsGateway.acceptAgreements(updatedAgreements)
                            .i(userAgreementsGateway.fetchAgreements(updatedAgreements))
                            .J()
                }
    }

    /**
     * Only reports the registration agreements event to analyticsInteractor; no other
     * initialization happens here.
     */
    private fun initializeAppUsage() {
        analyticsInteractor.onProfileUpdated(AnalyticsEvents.RegistrationEvents.agreements())
    }

    /**
     * defer reads subscribeNewsletter at subscription time; when it is false, the result completes
     * without touching any gateway.
     */
    private fun subscribeNewsletterIfRequested(subscribeNewsletter: Boolean): Completable {
        return Completable.defer {
            if (subscribeNewsletter) {
                userAccountGateway.getUserIdentity().L {
                    // Email, first name and last name are all required; if any of them is null,
                    // logEvent is skipped.
                    if (it.email != null &&
                            it.firstName != null &&
                            it.lastName != null) {
                        // When the identity has no locale, both language and country fall back to
                        // Locale.ROOT.
                        val language = it.locale?.language ?: Locale.ROOT.language
                        val country = it.locale?.country ?: Locale.ROOT.country
                        newsletterGateway.logEvent(
                                it.email!!,
                                it.firstName!!,
                                it.lastName!!,
                                language,
                                country)
                    }
                }
                        .J()
            } else Completable.complete()
        }
    }


    /// public

    override fun observeMandatoryFilled(): Observable<Boolean> =
            agreementsPublisher.observeState()
                    .A0 { it.areMandatoryAccepted() }

    override fun observeAgreementsState(): Observable<AgreementsState> =
            agreementsPublisher.observeState()

    /**
     * Both states are read once, at subscription, so the mandatory check and the user mode come
     * from a single snapshot. Toggles made later do not affect an attempt that is already running.
     */
    override fun tryProceedToNextStep(userAgreementText: String): Completable {
        return i.a(
                authProcessingStatePublisher.currentStateOnce(),
                agreementsPublisher.getStateOnce())
                .D { (currentState, agreementsState) ->
                    Completable.defer {
                        if (agreementsState.areMandatoryAccepted()) {
                            Completable.defer {
                                val userMode = currentState.getCurrentUserMode()

                                // Only UserMode.GUEST takes the guest path; every other mode saves
                                // the full user agreements.
                                if (userMode == UserMode.GUEST) {
                                    saveGuestAgreementsAndInitialize(agreementsState)
                                } else {
                                    submitUserAgreements(userAgreementText, agreementsState)
                                }
                            }
                        } else {
                            // This ValidationError is the case the error branch below reports as
                            // ErrorType.VALIDATION.
                            Completable.error(ValidationError("All mandatory agreements must be accepted"))
                        }
                    }
                }
                .N {
                    // Only a ValidationError counts as a validation failure; any other failure,
                    // including gateway or profile-loading errors, is reported as SERVER_ERROR.
                    if (it is ValidationError) {
                        errorHandler.handleError(it, ErrorType.VALIDATION, "tryProceedToNextStep()").toCompletable()
                    } else {
                        errorHandler.handleError(it, ErrorType.SERVER_ERROR, "tryProceedToNextStep()").toCompletable()
                    }
                }
                .subscribeOn(schedulers.io)
    }

    /**
     * Reads one snapshot and writes its negation: if NEWSLETTER is accepted,
     * updateAgreement(NEWSLETTER, false) is called, and the reverse when it is not.
     */
    override fun toggleNewsletter(): Completable {
        return agreementsPublisher.getStateOnce()
                .L {
                    agreementsKeeper.updateAgreement(AgreementsState.Agreement.NEWSLETTER,
                            !it.isAccepted(AgreementsState.Agreement.NEWSLETTER))
                }
                .J()
    }

    /**
     * Same read-then-negate pattern for PERSONAL_DATA, which is the flag that decides whether the
     * agreement text is saved.
     */
    override fun toggleDataStorage(): Completable {
        return agreementsPublisher.getStateOnce()
                .L {
                    agreementsKeeper.updateAgreement(AgreementsState.Agreement.PERSONAL_DATA,
                            !it.isAccepted(AgreementsState.Agreement.PERSONAL_DATA))
                }
                .J()
    }

    /**
     * Same pattern for TERMS_OF_SERVICE, the only flag that the guest path persists.
     */
    override fun toggleTosAccepted(): Completable {
        return agreementsPublisher.getStateOnce()
                .L {
                    agreementsKeeper.updateAgreement(AgreementsState.Agreement.TERMS_OF_SERVICE,
                            !it.isAccepted(AgreementsState.Agreement.TERMS_OF_SERVICE))
                }
                .J()
    }

    companion object

}
