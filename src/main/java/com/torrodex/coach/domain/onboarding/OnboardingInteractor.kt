/*
 * Drives onboarding for signed-in users and guests by reading several remote and local sources,
 * working out how far the user has come (identity, agreements, favorite sports, weight and
 * height), and storing that as an OnboardingProgress together with a UserMode in the auth
 * processing state keeper. The public entry points build RxJava chains that first make sure a user
 * record exists, clear a previous user's data if needed, and then zip the individual checks into
 * one progress value. Signed-in users may take over guest data, but only when their own profile is
 * still empty and the guest filled both sports and measures. Errors from the public chains are
 * passed to ErrorHandlingHelper under the method's name, and resetOnboarding clears the gateways
 * and keepers so onboarding can start again.
 */
package com.torrodex.coach.domain.onboarding

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.ActivityPeriodFetcher
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi
import com.torrodex.coach.domain.gateways.UserAccountGatewayApi
import com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.domain.interactors.UserAccountInteractor
import com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsKeeper
import com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsPublisher
import com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportKeeper
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper
import com.torrodex.coach.domain.onboarding.model.AgreementsResultWrapper
import com.torrodex.coach.domain.onboarding.model.OnboardingProgress
import com.torrodex.coach.domain.onboarding.model.UserAgreements
import com.torrodex.coach.domain.onboarding.model.UserMode
import com.torrodex.coach.domain.onboarding.model.error.UserAgreementsMissingException
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher
import com.torrodex.coach.domain.realEntities.DeviceIdRetriever
import com.torrodex.coach.domain.user.UserDataClearer
import com.torrodex.coach.domain.utils.RxUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Singles

import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

/**
 * Injected use-case object whose gateways do the reads and writes, while the keepers and
 * publishers hold the in-memory onboarding state that the checks fill and later read back.
 */
class OnboardingInteractor @Inject constructor(private val activityFetcher: ActivityPeriodFetcher,
                                               private val userGateway: UserGatewayApi,
                                               private val userAccountGateway: UserAccountGatewayApi,
                                               private val authGateway: AuthGatewayApi,
                                               private val favoriteSportsGateway: FavoriteSportsGatewayApi,
                                               private val favoriteSportKeeper: FavoriteSportKeeper,
                                               private val measuresKeeper: MeasuresKeeper,
                                               private val authProcessingStateKeeper: AuthProcessingStateKeeper,
                                               private val agreementsKeeper: AgreementsKeeper,
                                               private val agreementsPublisher: AgreementsPublisher,
                                               private val authProcessingStatePublisher: AuthProcessingStatePublisher,
                                               private val migrateGuestDataCommand: MigrateGuestDataCommand,
                                               private val userDataClearer: UserDataClearer,
                                               private val deviceIdRetriever: DeviceIdRetriever,
                                               private val userAgreementsGateway: UserAgreementsGatewayApi,
                                               private val userAccountInteractor: UserAccountInteractor,
                                               errorClassifier: ErrorClassifierApi) {

    // Shared by all public chains, so each error is routed with TAG and the name of the method
    // that failed.
    private val errorHandlingHelper = ErrorHandlingHelper(TAG, errorClassifier)

    // Cheap startup path: it runs only the identity and agreements checks, and it runs the full
    // user initialization only when both pass.
    fun initUserAccountCreationState(): Completable =
            Singles.zip(checkUserIdentityCompleted(), checkUserAgreementsAccepted())
                    .flatMapCompletable { (identity, agreements) ->
                        Completable.defer {
                            when {
                                // Both complete: account data is loaded first and then
                                // initializeUserAppUsage runs the full check. For example,
                                // identity=true with agreements.accepted=false takes the else
                                // branch.
                                identity && agreements.accepted ->
                                    userAccountInteractor.loadUserAccountData().andThen(initializeUserAppUsage())
                                else -> Completable.fromAction {
                                    // Incomplete account: sports, weight and height are recorded
                                    // as false without any check, and any agreements fetch error
                                    // is kept so checkErrorsFetchingAgreements can report it.
                                    authProcessingStateKeeper.initializeAuthState(UserMode.USER,
                                            OnboardingProgress(identity, agreements.accepted, false, false, false, agreements.error))
                                }
                            }
                        }
                    }
                    .onErrorResumeNext { errorHandlingHelper.resumeCompletable(it, "initUserAccountCreationState()") }

    fun initializeUserAppUsage(): Completable {
        log.debug("[ONBOARDING] initializeUserAppUsage")
        // Each step is tried up to two more times with a 300 ms delay. The cleanup check runs
        // before the onboarding state is built, so a previous user's data is cleared before new
        // state is written. mergeWith subscribes to the device-id fetch next to this chain rather
        // than after it.
        return userGateway.initRemoteUser()
                .retryWhen(delaySpec(2))
                .flatMap { newUser -> checkAndCleanupForPreviousUserIfRequired(newUser).toSingleDefault(newUser) }
                .flatMapCompletable { initUserOnboardingState(it).retryWhen(delaySpec(2)) }
                .mergeWith(initStdDeviceId())
                .onErrorResumeNext { errorHandlingHelper.resumeCompletable(it, "initializeUserAppUsage()") }
    }

    // Guest counterpart: it reuses a stored guest user or creates one, runs the previous-user
    // check against DCUser.GUEST, then builds guest progress.
    fun initializeGuestAppUsage(): Completable =
            getOrInitGuestUser()
                    .flatMap { checkAndCleanupForPreviousUserIfRequired(DCUser.GUEST).toSingleDefault(it) }
                    .flatMapCompletable { initGuestOnboardingState() }
                    .onErrorResumeNext { errorHandlingHelper.resumeCompletable(it, "initializeGuestAppUsage()") }

    // Only clears the flag in the state keeper, so the stored sports stay where they are.
    fun resetFavoriteSportsApplied(): Completable = authProcessingStateKeeper.applyFavoriteSportsSelected(false)

    fun resetHeightApplied(): Completable = authProcessingStateKeeper.applyHeightSelected(false)

    // The steps run strictly in order. The current mode is read before
    // authProcessingStateKeeper.reset, because after that reset the mode would no longer tell
    // whether guest data must also go.
    fun resetOnboarding(): Completable = authGateway.logout()
            .andThen(userGateway.removeUserData())
            .andThen(authProcessingStatePublisher.currentState().flatMapCompletable { state ->
                val currentMode = state.userMode
                // Deferred so the mode is checked only when this step is subscribed to, after
                // logout and removeUserData have finished.
                Completable.defer {
                    when {
                        currentMode == UserMode.GUEST -> userGateway.removeGuestData()
                        else -> Completable.complete()
                    }
                }
            })
            .andThen(measuresKeeper.reset())
            .andThen(favoriteSportKeeper.reset())
            .andThen(authProcessingStateKeeper.reset())
            .onErrorResumeNext { errorHandlingHelper.resumeCompletable(it, "resetOnboarding()") }

    // A missing mode counts as guest, so before any initialization this returns true.
    fun checkCurrentModeIsGuest(): Single<Boolean> =
            authProcessingStatePublisher.currentState()
                    .map { it.userMode == null || it.userMode == UserMode.GUEST }

    // True only when the last agreements check failed and stored its error in the progress.
    fun checkErrorsFetchingAgreements(): Single<Boolean> =
            authProcessingStatePublisher.currentState().map { it.onboardingProgress.agreementsError != null }

    // Asks the gateway whether data from a different earlier user remains, and if so clears all
    // user data before going on.
    private fun checkAndCleanupForPreviousUserIfRequired(newUser: DCUser): Completable {
        // Holds the gateway's answer so the completion log appears only when a cleanup really ran;
        // a false answer completes with no clearing and no log.
        val cleanupFinished = AtomicBoolean(false)
        return userGateway.shouldCleanUpForPreviousUser(newUser)
                .doOnSuccess { cleanupFinished.set(it) }
                .doOnSuccess { log.warn("{} logged, should cleanup={}", newUser.email, it) }
                .flatMapCompletable { shouldCleanup -> RxUtils.callIfOrComplete(shouldCleanup, Callable { userDataClearer.clear() }) }
                .doOnComplete { if (cleanupFinished.get()) log.warn("cleanup finished!") }
    }

    // Runs the four checks in parallel and builds one progress value. A single measures flag fills
    // both weightSelected and heightSelected, because the remote measures count as filled only
    // when both are set.
    private fun initUserOnboardingState(dcUser: DCUser): Completable =
            Single.zip(
                    checkUserIdentityCompleted(),
                    checkUserAgreementsAccepted(),
                    checkUserMeasuresSelected(dcUser),
                    checkUserSportsSelected(),
                    Function4 { identityCompleted: Boolean, agreements: AgreementsResultWrapper, measuresSelected: Boolean, sportsSelected: Boolean ->
                        OnboardingProgress(
                                identityCompleted = identityCompleted,
                                agreementsAccepted = agreements.accepted,
                                favoriteSportsSelected = sportsSelected,
                                weightSelected = measuresSelected,
                                heightSelected = measuresSelected,
                                agreementsError = agreements.error
                        )
                    })
                    .flatMap { consumeGuestData(userOnboardingProgress = it) }
                    .flatMapCompletable { Completable.fromAction { authProcessingStateKeeper.initializeAuthState(UserMode.USER, it) } }

    private fun checkUserIdentityCompleted(): Single<Boolean> = userAccountGateway.userIdentityCompleted()

    // Guest data is only migrated when the user has not filled anything yet; otherwise it is dropped
    private fun consumeGuestData(userOnboardingProgress: OnboardingProgress): Single<OnboardingProgress> =
            Single.defer {
                // Deferred so the branch is chosen from the progress value when the chain
                // subscribes.
                when {
                    // Any one field filled is enough to discard the guest data; for example,
                    // sports selected but no measures still deletes it.
                    userOnboardingProgress.favoriteSportsSelected ||
                            userOnboardingProgress.weightSelected ||
                            userOnboardingProgress.heightSelected -> deleteGuestData().andThen(Single.just(userOnboardingProgress))
                    else -> tryMigrateFromGuest(userOnboardingProgress)
                }
            }

    // Uses checkGuestSportsSelected, not checkAndInitGuestSportsSelected, so looking at guest
    // sports here does not overwrite the favorite sport keeper's selection.
    private fun tryMigrateFromGuest(userOnboardingProgress: OnboardingProgress): Single<OnboardingProgress> =
            Single.zip(
                    checkGuestSportsSelected(),
                    userGateway.getLocalGuestMeasures().flatMapSingleElement { Single.just(true) }.switchIfEmpty(Single.just(false)),
                    BiFunction { isGuestSportsSelected: Boolean, isGuestMeasuresFilled: Boolean -> isGuestSportsSelected to isGuestMeasuresFilled }
            ).flatMap { (isGuestSportsSelected, isGuestMeasuresFilled) ->
                when {
                    // Migration needs both guest sports and guest measures; the command gets the
                    // user's identity and agreements flags and returns the progress to store. If
                    // either part is missing, the guest data is deleted and the user's progress is
                    // kept unchanged.
                    isGuestSportsSelected && isGuestMeasuresFilled ->
                        migrateGuestDataCommand.execute(
                                userOnboardingProgress.identityCompleted,
                                userOnboardingProgress.agreementsAccepted
                        )
                    else -> deleteGuestData().andThen(Single.just(userOnboardingProgress))
                }
            }

    private fun deleteGuestData(): Completable = userDataClearer.clearGuest()

    // The agreements source is tried in order: remote user agreements, then stored guest
    // agreements, then an empty UserAgreements. A UserAgreementsMissingException goes to the
    // guest-or-empty fallback, and any other error is passed down the chain. The chosen agreements
    // are saved, the result is put into the keeper, and accepted is read back as whether the
    // publisher's current choice has all mandatory items filled.
    private fun checkUserAgreementsAccepted(): Single<AgreementsResultWrapper> =
            userAgreementsGateway.fetchUserAgreements()
                    .switchIfEmpty(userAgreementsGateway.loadGuestAgreements())
                    .switchIfEmpty(Single.just(UserAgreements()))
                    .onErrorResumeNext { error ->
                        when (error) {
                            is UserAgreementsMissingException -> userAgreementsGateway
                                    .loadGuestAgreements()
                                    .switchIfEmpty(Single.just(UserAgreements()))
                            else -> Single.error(error)
                        }
                    }
                    .flatMap { userAgreementsGateway.saveUserAgreements(it) }
                    .flatMap { agreements ->
                        agreementsKeeper.initializeUserAgreements(agreements)
                                .andThen(agreementsPublisher.currentChoiceState().map { AgreementsResultWrapper(it.isMandatoryFilled()) })
                    }
                    // On any failure fall back to empty agreements and keep the error for the UI
                    .onErrorResumeNext { error ->
                        agreementsKeeper.initializeUserAgreements(UserAgreements())
                                .andThen(userAgreementsGateway.saveUserAgreements(UserAgreements()))
                                .map { AgreementsResultWrapper(false, error) }
                    }

    // When no guest agreements are stored, empty defaults are saved and their result is used. The
    // keeper is then set up for a guest, and the answer comes from whether the mandatory choices
    // are filled.
    private fun checkGuestAgreementsAccepted(): Single<Boolean> =
            userAgreementsGateway.loadGuestAgreements()
                    .switchIfEmpty(userAgreementsGateway.saveGuestAgreements(UserAgreements()))
                    .flatMapCompletable { agreementsKeeper.initializeGuestAgreements(it) }
                    .andThen(agreementsPublisher.currentChoiceState().map { it.isMandatoryFilled() })

    // Remote measures win when both weight and height are set; otherwise the keeper is set up from
    // the user record and measures count as not selected.
    private fun checkUserMeasuresSelected(dcUser: DCUser): Single<Boolean> {
        log.debug("[ONBOARDING] checkUserMeasuresSelected dcUser={}", dcUser)
        val measures = dcUser.measures
        return when {
            checkDcMeasuresFilled(measures) -> {
                log.debug("[ONBOARDING] check remote measures filled: true")
                fillMeasuresFromRemote(measures)
            }
            else -> {
                log.debug("[ONBOARDING] check remote measures filled: false")
                measuresKeeper.initializeUserMeasures(dcUser).andThen(Single.just(false))
            }
        }
    }

    // A missing weight or height counts as 0, so each must be present and non-zero. For example,
    // weight 72 with height null gives false.
    private fun checkDcMeasuresFilled(measures: DCUserMeasures): Boolean =
            (measures.weight?.value?.toFloat() ?: 0f) != 0f && (measures.height?.value?.toInt() ?: 0) != 0

    // Loads the remote measures into the keeper and reports them as selected.
    private fun fillMeasuresFromRemote(measures: DCUserMeasures): Single<Boolean> =
            measuresKeeper.initializeUserMeasures(measures).toSingleDefault(true)

    // Sports count as selected if there are favorites or if the activity fetcher returns any
    // sports for the user; both sources are always queried.
    private fun checkUserSportsSelected(): Single<Boolean> =
            checkUserFavoriteSports().zipWith(checkUserHasTopSports(),
                    BiFunction { isPresent1, isPresent2 -> isPresent1 || isPresent2 })


    // Locally stored favorites take priority, and the remote list is fetched only when the local
    // set is empty.
    private fun checkUserFavoriteSports(): Single<Boolean> =
            checkLocalFavoriteSportsSelected().flatMap {
                Single.defer {
                    when {
                        it.isNotEmpty() -> {
                            // The local IDs are pushed into the keeper directly, without saving
                            // them again.
                            favoriteSportKeeper.selectSports(it)
                            Single.just(true)
                        }
                        else -> checkRemoteFavoriteSportsSelected()
                    }
                }
            }

    // Turns the stored favorites into a set of sport IDs for the emptiness check and for the
    // keeper.
    private fun checkLocalFavoriteSportsSelected(): Single<Set<Int>> =
            favoriteSportsGateway.getUserFavoriteSports().map { getSportsIds(it) }

    // An empty remote list leaves local storage and the keeper untouched and reports false.
    private fun checkRemoteFavoriteSportsSelected(): Single<Boolean> =
            favoriteSportsGateway.fetchFavoriteSports()
                    .doOnSuccess { log.debug("[ONBOARDING] fetched favorite sports: {}",it) }
                    .flatMap { sportsFromRemote ->
                        Single.defer {
                            when {
                                sportsFromRemote.isNotEmpty() -> applyFavoriteSportsFromRemote(sportsFromRemote)
                                else -> Single.just(false)
                            }
                        }
                    }

    // Remote favorites are saved locally first and only then selected in the keeper, so both agree
    // once this returns true.
    private fun applyFavoriteSportsFromRemote(sports: List<SportBrandHolder>): Single<Boolean> =
            favoriteSportsGateway.saveUserFavoriteSports(sports).andThen(Completable.fromAction {
                favoriteSportKeeper.selectSports(getSportsIds(sports))
            }).toSingleDefault(true)

    // True when the fetched list of user sports has at least one entry.
    private fun checkUserHasTopSports(): Single<Boolean> =
            activityFetcher.fetchUserSports().map { it.isNotEmpty() }

    // The guest user is created only when no local guest user exists.
    private fun getOrInitGuestUser(): Single<UserDto> =
            userGateway.getLocalGuestUser().switchIfEmpty(initializeGuestUser())

    // A failure while creating the guest user is passed to the error helper under the name
    // "initGuestUser()".
    private fun initializeGuestUser(): Single<UserDto> =
            userGateway.initGuestUser()
                    .onErrorResumeNext { errorHandlingHelper.resumeSingle(it, "initGuestUser()") }

    // Guest progress never has identity completed. As in the user path, one measures flag fills
    // both weightSelected and heightSelected, and no agreements error is stored.
    private fun initGuestOnboardingState(): Completable =
            Single.zip(checkGuestAgreementsAccepted(),
                    checkAndInitGuestSportsSelected(),
                    checkGuestMeasuresSelected(),
                    Function3 { agreementsSelected: Boolean, sportsSelected: Boolean, measuresSelected: Boolean ->
                        OnboardingProgress(identityCompleted = false, agreementsAccepted = agreementsSelected,
                                favoriteSportsSelected = sportsSelected,
                                weightSelected = measuresSelected, heightSelected = measuresSelected)
                    })
                    .flatMapCompletable { Completable.fromAction { authProcessingStateKeeper.initializeAuthState(UserMode.GUEST, it) } }


    // Stored guest measures mean selected. If there are none, the keeper's guest measures are set
    // up and false is returned.
    private fun checkGuestMeasuresSelected() = userGateway.getLocalGuestMeasures()
            .flatMapSingleElement { Single.just(true) }
            .switchIfEmpty(measuresKeeper.initializeGuestMeasures().andThen(Single.just(false)))

    // Also pushes the guest sport IDs into the keeper, including an empty set, before reporting
    // whether any exist.
    private fun checkAndInitGuestSportsSelected(): Single<Boolean> = favoriteSportsGateway.getGuestFavoriteSports()
            .map { getSportsIds(it) }.doOnSuccess { favoriteSportKeeper.selectSports(it) }.map { it.isNotEmpty() }

    // A read-only check used when deciding on migration.
    private fun checkGuestSportsSelected(): Single<Boolean> =
            favoriteSportsGateway.getGuestFavoriteSports().map { it.isNotEmpty() }

    // Collects the sport IDs into a set, so repeated IDs collapse: sports with IDs 3, 3 and 7 give
    // {3, 7}, and an empty input gives an empty set.
    private fun getSportsIds(sports: Collection<SportBrandHolder>): HashSet<Int> {
        return HashSet<Int>().apply {
            if (sports.isNotEmpty()) {
                sports.forEach {
                    add(it.sportId)
                }
            }
        }
    }

    // Failing to obtain the device id must not break the app usage initialization
    private fun initStdDeviceId(): Completable = deviceIdRetriever.getStdDeviceId().ignoreElement()
            .retryWhen(delaySpec(2))
            .onErrorResumeNext { error ->
                log.error("initStdDeviceId() error", error)
                // Completing here keeps a device-id failure from failing the merged chain in
                // initializeUserAppUsage.
                Completable.complete()
            }

    companion object {
        private const val TAG = "OnboardingInteractor"
        /**
         * The logger is created on first use and tagged like the error helper.
         */
        private val log by lazyLogger(TAG)

        /**
         * Builds the retryWhen handler from the given count and a fixed 300 ms delay; every call
         * site in this class passes 2.
         */
        private fun delaySpec(times: Int) = RxUtils.RetryWithDelay(times, 300, TimeUnit.MILLISECONDS)
    }
}
