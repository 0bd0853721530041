/*
 * Builds and stores onboarding progress for guest and registered users by combining many gateway
 * checks into an OnboardingProgress and writing it, with a UserMode, through
 * authProcessingStateKeeper, while authProcessingStatePublisher is where the current state is read
 * back. The guest path takes or creates a local guest, runs the cleanup check and zips the guest
 * checks. The user path loads the user with retries, cleans up or invalidates the cache, refreshes
 * the profile, zips the remote checks, moves guest data or only guest goals over, then stores USER
 * progress while the device id is fetched alongside. Several public flows end in
 * errorReporter.resumeCompletable, tagged with the method name.
 */
package com.torrodex.coach.articles.onboarding

import com.torrodex.coach.articles.activity3.GuestUser
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.agreements2.AgreementsController
import com.torrodex.coach.articles.agreements2.AgreementsStore
import com.torrodex.coach.articles.auth.UserDataReset
import com.torrodex.coach.articles.cache2.CacheManager
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.SportIdsStore
import com.torrodex.coach.articles.contract.UserAgreementsRepository
import com.torrodex.coach.articles.contract.UserGateway
import com.torrodex.coach.articles.identity3.DeviceIdRetriever
import com.torrodex.coach.articles.usercache.FavoriteSportsCacheSource
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.errors5.MessageException
import com.torrodex.coach.articles.sportchoice.FavoriteSportSelector
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.interactors.UserAccount
import com.torrodex.coach.articles.measures.selection.MeasuresSelector
import com.torrodex.coach.articles.onboarding6.AgreementsResultWrapper
import com.torrodex.coach.articles.onboarding6.AuthProcessingState
import com.torrodex.coach.articles.onboarding6.OnboardingProgress
import com.torrodex.coach.articles.onboarding6.UserAgreements
import com.torrodex.coach.domain.onboarding.model.UserMode
import com.torrodex.coach.articles.onboarding2.OnboardingNotificationsContract
import com.torrodex.coach.articles.onboarding3.OnboardingActions
import com.torrodex.coach.articles.onboarding3.ProcessingStatePublisher
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.domain.utils.RxUtils
import com.torrodex.coach.articles.usergoals.UserGoalsRepository
import java.util.concurrent.TimeUnit

class OnboardingInteractor(
    private val userGateway: UserGateway,
    private val favoriteSportsGateway: SportIdsStore,
    private val favoriteSportKeeper: FavoriteSportSelector,
    private val measuresKeeper: MeasuresSelector,
    private val authProcessingStateKeeper: OnboardingActions,
    private val agreementsKeeper: AgreementsController,
    private val agreementsPublisher: AgreementsStore,
    private val authProcessingStatePublisher: ProcessingStatePublisher,
    private val migrateGuestDataCommand: MigrateGuestDataCommand,
    private val migrateGuestGoalsCommand: MigrateGuestGoalsCommand,
    private val userDataClearer: UserDataReset,
    private val deviceIdRetriever: DeviceIdRetriever,
    private val userAgreementsGateway: UserAgreementsRepository,
    private val userAccountInteractor: UserAccount,
    private val notificationsInteractor: OnboardingNotificationsContract,
    private val userFavoriteSportsEntry: FavoriteSportsCacheSource,
    private val cacheController: CacheManager,
    private val userProfileEntry: UserProfileCache,
    private val userGoalsRepository: UserGoalsRepository,
    errorClassifier: ErrorClassifierApi
) : GuestMigrationSteps {

    /**
     * Labels every reported error with the class name; each resume call adds the failing method's
     * name as a second label.
     */
    private val errorReporter = ErrorHandlingHelper("OnboardingInteractor", errorClassifier)

    override fun clearPending(): Completable {
        return authProcessingStateKeeper.setPending(false)
    }

    /**
     * The state is read before authProcessingStateKeeper.reset() at the end, so the user mode
     * checked here is still the current one; any failing step skips the remaining steps and goes
     * to the error reporter.
     */
    override fun resetOnboarding(): Completable {
        return userAccountInteractor.resetAccountCreation()
            .andThen(authProcessingStatePublisher.getState()
                .flatMapCompletable { state: AuthProcessingState ->
                    val mode = state.userMode
                    Completable.defer {
                        // Only GUEST mode deletes the guest user; USER or a null mode completes
                        // without deleting.
                        if (mode == UserMode.GUEST) {
                            userGateway.deleteGuestUser()
                        } else
                            Completable.complete()
                    }
                })
            .andThen(measuresKeeper.clearMeasures())
            .andThen(favoriteSportKeeper.clearFavoriteSports())
            .andThen(authProcessingStateKeeper.reset())
            .onErrorResumeNext { error: Throwable ->
                errorReporter.resumeCompletable(error, "resetOnboarding()")
            }
    }

    override fun resetGoals(): Completable {
        return userGoalsRepository.clearGoals()
            .andThen(Completable.defer {
                authProcessingStateKeeper.updateGoalsState(completed = false)
            })
    }

    override fun hasAgreementsError(): Single<Boolean> {
        // True only when the stored progress carries an agreements error, which the user flows
        // fill from AgreementsResultWrapper.error.
        return authProcessingStatePublisher.getState()
            .map { it.onboardingProgress.agreementsError != null }
    }

    override fun setGoalsCompleted(): Completable {
        // The flag is whether local guest goals are non-empty: guest goals [a] give (true, [a]);
        // an empty list switches to the local user goals, giving (false, userGoals), and the pair
        // is marked completed.
        return checkUserGoalsSelected()
            .flatMap { isGuest ->
                if (isGuest) {
                    userGoalsRepository.getLocalGuestGoals().map { isGuest to it }
                } else
                    userGoalsRepository.getLocalUserGoals().map { isGuest to it }
            }
            .flatMapCompletable {
                authProcessingStateKeeper.updateGoalsState(it.first, it.second, true)
            }
    }

    /**
     * The cleanup check runs against the DCUser.GUEST constant, not against the emitted guest
     * user, and the guest progress is built only after that check completes.
     */
    override fun initializeGuestAppUsage(): Completable = initializeGuestUserFlow()
        .flatMap { guestUser -> checkAndCleanUpUser(DCUser.GUEST).toSingleDefault(guestUser) }
        .flatMapCompletable { initGuestOnboarding() }
        .onErrorResumeNext { error: Throwable ->
            errorReporter.resumeCompletable(error, "initializeGuestAppUsage()")
        }

    override fun clearInterrupted(): Completable {
        return authProcessingStateKeeper.setInterrupted(false)
    }

    override fun skipOnboarding(): Completable {
        return authProcessingStateKeeper.setSkipped(true)
    }

    override fun isGuestMode(): Single<Boolean> {
        // A null mode counts as guest, so before any progress has been stored the app reports
        // guest mode.
        return authProcessingStatePublisher.getState()
            .map { (userMode) -> userMode == null || userMode == UserMode.GUEST }
    }

    /**
     * If identity is completed and agreements are accepted, account creation is finished and the
     * whole user initialization runs; otherwise only partial USER progress is stored. Example:
     * identity true, agreements false, notifications true gives identityCompleted=true,
     * agreementsAccepted=false, notificationsConfigured=true, with goals, sports and measures all
     * false.
     */
    override fun initUserAccountCreationState(): Completable = Singles.zip(
        checkIdentityCompleted(),
        checkUserAgreements(),
        checkNotificationsConfigured()
    )
        .flatMapCompletable { (identityCompleted, agreementsWrapper, notificationsConfigured) ->
            Completable.defer {
                if (identityCompleted && agreementsWrapper.accepted) {
                    userAccountInteractor.completeAccountCreation()
                        .andThen(initializeUserAppUsage())
                } else
                    Completable.fromAction {
                        // Wrapped in fromAction so the progress is written on subscription, after
                        // the zipped checks have emitted.
                        authProcessingStateKeeper.setProgress(
                            UserMode.USER,
                            OnboardingProgress(
                                identityCompleted = identityCompleted,
                                agreementsAccepted = agreementsWrapper.accepted,
                                goalsSelected = false,
                                favoriteSportsSelected = false,
                                measuresSelected = false,
                                measuresFilled = false,
                                notificationsConfigured = notificationsConfigured,
                                agreementsError = agreementsWrapper.error
                            )
                        )
                    }
            }
        }
        .onErrorResumeNext { error: Throwable ->
            errorReporter.resumeCompletable(error, "initUserAccountCreationState()")
        }

    override fun resetProcessingState(): Completable {
        return authProcessingStateKeeper.reset()
    }

    /**
     * getUser and the onboarding step are each retried through RxUtils.RetryWithDelay with a count
     * of 2 and a 300 ms delay. mergeWith subscribes to the device id step alongside the whole
     * chain, and the result completes only when both have completed.
     */
    override fun initializeUserAppUsage(): Completable = userGateway.getUser()
        .retryWhen(retryWithDelay(2))
        .doOnSubscribe {
            logger.debug("[ONBOARDING] initializeUserAppUsage")
        }
        .flatMapCompletable { user -> checkAndCleanUpUser(user) }
        .andThen(userProfileEntry.refreshProfile())
        .andThen(initializeUserOnboarding().retryWhen(retryWithDelay(2)))
        .mergeWith(initializeDeviceId())
        .onErrorResumeNext { error: Throwable ->
            errorReporter.resumeCompletable(error, "initializeUserAppUsage()")
        }

    /**
     * Picks one of three cases: shouldCleanUp true clears all user data; false for a registered
     * user only invalidates the cache; false for a guest does nothing.
     */
    private fun checkAndCleanUpUser(user: DCUser): Completable =
        userGateway.checkShouldCleanUp(user)
            .doOnSuccess { shouldCleanUp ->
                logger.debug("${user.id} logged, should cleanup=$shouldCleanUp")
            }
            .flatMapCompletable { shouldCleanUp ->
                if (shouldCleanUp) {
                    clearUserData()
                } else if (!user.isGuest) {
                    clearCache()
                } else
                    Completable.complete()
            }

    /** Checks if guest sports selection was made. */
    private fun checkGuestSportsSelected(): Single<Boolean> {
        // Unlike checkAndInitFavoriteSports, this does not push the ids into favoriteSportKeeper,
        // so the check leaves the current selection untouched.
        return favoriteSportsGateway.getSportIds()
            .map { it.isNotEmpty() }
    }

    /**
     * Failures in creating the guest user are handed to the error reporter under the
     * "initGuestUser()" label.
     */
    private fun initializeGuestUser2(): Single<GuestUser> = userGateway.initGuestUser()
        .onErrorResumeNext { error: Throwable ->
            errorReporter.resumeSingle(error, "initGuestUser()")
        }

    /**
     * Seeds favoriteSportKeeper with the stored ids even when the set is empty; the result is true
     * only for a non-empty set.
     */
    private fun checkAndInitFavoriteSports(): Single<Boolean> {
        return favoriteSportsGateway.getSportIds()
            .doOnSuccess { sportIds ->
                favoriteSportKeeper.setFavoriteSports(sportIds)
            }
            .map { it.isNotEmpty() }
    }

    companion object {
        /**
         * Shared by all instances and created on first use.
         */
        private val logger by lazyLogger("OnboardingInteractor")

        /**
         * Used by every retry in this class: the given count, with a fixed 300 ms delay between
         * attempts.
         */
        private fun retryWithDelay(times: Int) = RxUtils.RetryWithDelay(times, 300L, TimeUnit.MILLISECONDS)
    }

    private fun checkIdentityCompleted(): Single<Boolean> {
        return userAccountInteractor.isIdentityCompleted()
    }

    /**
     * Both weight and height must be present and non-zero. Example: weight 70f with height 0 gives
     * false; a null weight also gives false.
     */
    private fun hasMeasures(measures: DCUserMeasures): Boolean {
        return measures.weight != null &&
                measures.weight.value != 0f
                && measures.height != null && measures.height.value != 0
    }

    /**
     * Uses the stored local agreements or initializes a default UserAgreements, loads them into
     * the keeper as guest agreements, then reads accepted back from the publisher, so the result
     * is the keeper's verdict rather than a field of the raw object.
     */
    private fun checkGuestAgreements(): Single<Boolean> {
        return userAgreementsGateway.getLocalAgreements()
            .switchIfEmpty(userAgreementsGateway.initLocalAgreements(UserAgreements()))
            .flatMapCompletable { userAgreements -> agreementsKeeper.setGuestAgreements(userAgreements) }
            .andThen(agreementsPublisher.getState().map { state -> state.accepted })
    }

    private fun checkUserGoalsSelected(): Single<Boolean> {
        // Reads guest goals only; setGoalsCompleted and tryMigrateFromGuest both depend on that.
        return userGoalsRepository.getLocalGuestGoals()
            .map { goalIds -> goalIds.isNotEmpty() }
    }

    /** Refreshes the goals first, then checks if guest goals were selected. */
    private fun refreshGuestGoalsSelected(): Single<Boolean> {
        // A refreshGoals failure fails this Single and with it the whole guest zip.
        return userGoalsRepository.refreshGoals()
            .andThen(userGoalsRepository.getLocalGuestGoals())
            .map { sportIds -> sportIds.isNotEmpty() }
    }

    private fun checkNotificationsConfigured(): Single<Boolean> {
        return notificationsInteractor.areNotificationsConfigured()
    }

    /**
     * Falls back from remote to cached to local agreements, then to a default UserAgreements. A
     * MessageException from that chain retries with local or default agreements; any other error
     * is passed on. The chosen agreements are saved and loaded into the keeper, and accepted is
     * read back from the publisher.
     */
    private fun checkUserAgreements(): Single<AgreementsResultWrapper> {
        return userAgreementsGateway.getRemoteAgreements()
            .switchIfEmpty(userAgreementsGateway.getCachedAgreements())
            .switchIfEmpty(userAgreementsGateway.getLocalAgreements())
            .switchIfEmpty(Single.just(UserAgreements()))
            .onErrorResumeNext { error: Throwable ->
                if (error is MessageException) {
                    userAgreementsGateway.getLocalAgreements()
                        .switchIfEmpty(Single.just(UserAgreements()))
                } else
                    Single.error(error)
            }
            .flatMap { userAgreements -> userAgreementsGateway.saveAgreements(userAgreements) }
            .flatMap { userAgreements ->
                agreementsKeeper.setUserAgreements(userAgreements)
                    .andThen(agreementsPublisher.getState()
                        .map { state ->
                            AgreementsResultWrapper(state.accepted)
                        })
            }.onErrorResumeNext { error: Throwable ->
                agreementsKeeper.setUserAgreements(UserAgreements())
                    .andThen(
                        userAgreementsGateway.saveAgreements(UserAgreements())
                    )
                    .map {
                        AgreementsResultWrapper(false, error)
                    }
            }
    }

    private fun checkUserFavoriteSports(): Single<Boolean> {
        // Ids are collected into a LinkedHashSet, which keeps their order and drops duplicates;
        // the keeper receives the set even when it is empty.
        return userFavoriteSportsEntry.getFavoriteSports()
            .map { result -> result.data.mapTo(LinkedHashSet()) { it.id } }
            .doOnSuccess { sportIds -> favoriteSportKeeper.setFavoriteSports(sportIds) }
            .map { sportIds -> sportIds.isNotEmpty() }
    }

    private fun checkGoalsEnabled(): Single<Boolean> {
        return userGoalsRepository.isGoalsEnabled()
    }

    private fun checkGoalsSelected(): Single<Boolean> {
        // Reads the registered user's local goals, not the guest goals.
        return userGoalsRepository.getLocalUserGoals()
            .map { goalIds -> goalIds.isNotEmpty() }
    }

    private fun checkUserMeasuresSelected(): Single<Boolean> {
        // Complete remote measures are saved locally and count as selected; otherwise the keeper
        // is initialized from the remote user and the result is false.
        return userProfileEntry.getRemoteUser()
            .doOnSuccess { user ->
                logger.debug("[ONBOARDING] checkUserMeasuresSelected dcUser = $user")
            }
            .flatMap { user ->
                if (hasMeasures(user.measures)) {
                    logger.debug("[ONBOARDING] check remote measures filled: true")
                    measuresKeeper.saveMeasures(user.measures).toSingleDefault(true)
                } else {
                    logger.debug("[ONBOARDING] check remote measures filled: false")
                    measuresKeeper.initUserMeasures(user).toSingleDefault(false)
                }
            }
    }

    /** Local guest measures count as filled; otherwise they are initialized. */
    private fun checkGuestMeasuresFilled(): Single<Boolean> {
        // Mere presence counts as filled; the values are not checked with hasMeasures.
        return userGateway.getLocalGuestMeasures()
            .flatMapSingleElement { Single.just(true) }
            .switchIfEmpty(measuresKeeper.initGuestMeasures().andThen(Single.just(false)))
    }

    /** Migrates the guest data only when the guest completed goals, sports and measures. */
    private fun tryMigrateFromGuest(
        onboardingProgress: OnboardingProgress
    ): Single<OnboardingProgress> {
        // Guest measures are checked inline without initializing them, so this check leaves the
        // measures keeper untouched, unlike checkGuestMeasuresFilled.
        return Singles.zip(
            checkGuestSportsSelected(),
            checkUserGoalsSelected(),
            userGateway.getLocalGuestMeasures()
                .flatMapSingleElement { Single.just(true) }
                .switchIfEmpty(Single.just(false))
        )
            .flatMap { (guestSportsSelected, guestGoalsSelected, guestMeasuresFilled) ->
                if (guestGoalsSelected && guestSportsSelected && guestMeasuresFilled) {
                    // Full migration happens only when all three guest checks are true; the
                    // command yields the progress that is stored in place of the given one.
                    migrateGuestDataCommand.execute(
                        onboardingProgress.identityCompleted,
                        onboardingProgress.agreementsAccepted,
                        onboardingProgress.notificationsConfigured
                    )
                } else
                    // keep the user's progress, only the goals are taken over
                    migrateGuestGoalsCommand.execute()
                        .andThen(userDataClearer.clearGuestData())
                        .andThen(Single.just(onboardingProgress))
            }
    }

    private fun initializeGuestUserFlow(): Single<GuestUser> {
        // Reuses the stored guest user and creates one only when none exists locally.
        return userGateway.getLocalGuestUser().switchIfEmpty(initializeGuestUser2())
    }

    private fun initializeUserOnboarding(): Completable {
        // Several checks write to keepers while they run: agreements are saved, measures are saved
        // or initialized, and favorite sports are set. In the built progress the third argument is
        // true when either favorite sports or goals are selected, and measuresSelected fills two
        // consecutive parameters.
        return Single.zip(
            checkIdentityCompleted(),
            checkUserAgreements(),
            checkGoalsEnabled(),
            checkGoalsSelected(),
            checkUserMeasuresSelected(),
            checkUserFavoriteSports(),
            checkNotificationsConfigured()
        ) { identityCompleted: Boolean, agreementsWrapper: AgreementsResultWrapper, userGoalsEnabled: Boolean,
            userGoalsSelected: Boolean, measuresSelected: Boolean, favoriteSportsSelected: Boolean,
            notificationsConfigured: Boolean ->
            OnboardingProgress(
                identityCompleted,
                agreementsWrapper.accepted,
                favoriteSportsSelected || userGoalsSelected,
                userGoalsEnabled,
                favoriteSportsSelected,
                measuresSelected,
                measuresSelected,
                notificationsConfigured,
                agreementsWrapper.error
            )
        }
            .flatMap { onboardingProgress -> updateOnboardingProgress(onboardingProgress) }
            .flatMapCompletable { onboardingProgress ->
                Completable.fromAction {
                    authProcessingStateKeeper.setProgress(UserMode.USER, onboardingProgress)
                }
            }
    }

    private fun clearUserData(): Completable {
        // Clears all user data and logs only once the clear has completed.
        return userDataClearer.clear()
            .doOnComplete { logger.debug("Cleanup finished!") }
    }

    private fun clearCache(): Completable {
        // Passes the class name as the label of the invalidation.
        return cacheController.invalidate("OnboardingInteractor")
    }

    /** Without any user progress the guest data is migrated, else only the guest goals are. */
    private fun updateOnboardingProgress(
        onboardingProgress: OnboardingProgress
    ): Single<OnboardingProgress> {
        // goalsSelected already includes selected favorite sports. Example: a user with goals gets
        // only the guest goals moved and guest data cleared; with goals, measures and sports all
        // false, tryMigrateFromGuest decides.
        return if (onboardingProgress.goalsSelected || onboardingProgress.measuresSelected || onboardingProgress.favoriteSportsSelected) {
            migrateGuestGoalsCommand.execute()
                .andThen(userDataClearer.clearGuestData())
                .andThen(Single.just(onboardingProgress))
        } else {
            tryMigrateFromGuest(onboardingProgress)
        }
    }

    private fun initGuestOnboarding(): Completable {
        // Identity is fixed to false for guests and no agreements error is passed. The checks also
        // have side effects: agreements are loaded into the keeper, goals are refreshed, favorite
        // sports are seeded, and missing guest measures are initialized.
        return Single.zip(
            checkGuestAgreements(),
            checkGoalsEnabled(),
            refreshGuestGoalsSelected(),
            checkAndInitFavoriteSports(),
            checkGuestMeasuresFilled(),
            checkNotificationsConfigured()
        ) { agreementsAccepted: Boolean, userGoalsEnabled: Boolean, guestGoalsSelected: Boolean,
            favoriteSportsSelected: Boolean, measuresSelected: Boolean, notificationsConfigured: Boolean ->
            OnboardingProgress(
                false,
                agreementsAccepted,
                guestGoalsSelected,
                userGoalsEnabled,
                favoriteSportsSelected,
                measuresSelected,
                measuresSelected,
                notificationsConfigured
            )
        }
            .flatMapCompletable { onboardingProgress ->
                Completable.fromAction {
                    authProcessingStateKeeper.setProgress(UserMode.GUEST, onboardingProgress)
                }
            }
    }

    private fun initializeDeviceId(): Completable {
        // The device id value is discarded; only the fetch matters. The retry is followed by a
        // fallback that logs any error and completes, so the mergeWith in initializeUserAppUsage
        // never fails because of this step.
        return deviceIdRetriever.getStdDeviceId().ignoreElement()
            .retryWhen(retryWithDelay(2))
            .onErrorResumeNext { error: Throwable ->
                logger.error("initStdDeviceId() error", error)
                // a missing device id must not break the onboarding
                Completable.complete()
            }
    }

}
