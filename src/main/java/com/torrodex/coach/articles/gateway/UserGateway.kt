/*
 * Keeps the user's profile and body measures in step between a remote fetcher and a local
 * persister, and exposes them as RxJava streams. A sync reads the remote profile and pushes each
 * local measure (min HR, max HR, height, weight) that is newer than the remote one. It then saves
 * a user built from the remote profile fields and the newer value of each measure pair.
 * Single-measure changes go to the server first and then store the value the server returns. An
 * auth-state subject, fed from the session repository as soon as the object is built, backs the
 * onboarding stream.
 */
package com.torrodex.coach.articles.gateway

import android.annotation.SuppressLint
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.activity3.DCUserMeasure
import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.articles.contract.UserProfileRepository
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.articles.contract.WeightRepository
import com.torrodex.coach.articles.converters.UserRepository
import com.torrodex.coach.articles.errors3.ServerException
import com.torrodex.coach.articles.identity2.GuestNotAuthorizedException
import com.torrodex.coach.articles.mapping.MeasuresMapper
import com.torrodex.coach.articles.remote.UserFetcher
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.slf4j.Logger
import java.util.Objects
import kotlin.math.roundToInt

/**
 * Implements UserProfileRepository by routing each call to the fetcher, the persister or the
 * weight repository, and by merging their results where a sync is needed.
 */
@SuppressLint("CheckResult")
internal class UserGateway(
    private val fetcher: UserFetcher,
    private val persister: UserRepository,
    private val weightGateway: WeightRepository,
    private val schedulers: SchedulersWrapper,
    userAccountGateway: UserSessionRepository
) : UserProfileRepository {

    // last auth state reported by the SDK
    private val lastAuthStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    /**
     * Empty when no user is stored locally; callers turn that emptiness into
     * GuestNotAuthorizedException, false, or "run the action" depending on the method.
     */
    private fun fetchUserLocally(): Maybe<DCUser> {
        return persister.observeBothUsers()
    }

    // the local measure wins only when it is newer than the remote one (milliseconds ignored)
    private fun <T : Any> pickNewerMeasure(localMeasure: DCUserMeasure<T>?, remoteMeasure: DCUserMeasure<T>?): DCUserMeasure<T>? =
        when {
            // A local measure with no timestamp never wins, even if the remote one is null, so the
            // result may be null.
            localMeasure?.updatedTime == null -> remoteMeasure
            remoteMeasure?.updatedTime == null -> localMeasure
            // Only the local time has its millis zeroed: local 12:00:05.900 against remote
            // 12:00:05.500 becomes 12:00:05.000, which is not after the remote time, so the remote
            // measure is kept.
            localMeasure.updatedTime?.withZeroMillis()?.isAfter(remoteMeasure.updatedTime) == true -> localMeasure
            else -> remoteMeasure
        }

    /**
     * The measures are mapped to the persistence form first, and the given id is set on that
     * mapped object before it is stored.
     */
    private fun pushMeasuresWithUserId(userId: Int, userMeasures: DCUserMeasures): Completable {
        return persister.addUserMeasures(MeasuresMapper.fromDcUserMeasures(userMeasures)
            .apply { setUserId(userId) })
    }

    /**
     * With a null localUser every pick falls through to the remote measure.
     */
    private fun mergeMeasures(remoteUser: DCUser, localUser: DCUser?): DCUserMeasures {
        return DCUserMeasures(
            pickNewerMeasure(localUser?.weight, remoteUser.weight),
            pickNewerMeasure(localUser?.height, remoteUser.height),
            pickNewerMeasure(localUser?.minHR, remoteUser.minHR),
            pickNewerMeasure(localUser?.maxHR, remoteUser.maxHR)
        )
    }

    /**
     * Only the four measures are merged; every profile field, including isGuest, comes from the
     * remote user.
     */
    private fun mergeUserWithLocal(remoteUser: DCUser, localUser: DCUser?): DCUser {
        return DCUser(
            firstName = remoteUser.firstName,
            lastName = remoteUser.lastName,
            id = remoteUser.id,
            email = remoteUser.email,
            birthDate = remoteUser.birthDate,
            userMeasures = mergeMeasures(remoteUser, localUser),
            isGuest = remoteUser.isGuest
        )
    }

    /**
     * The pushes run strictly in the order min HR, max HR, height, weight, because each step
     * chains onto the Completable built by the step before it.
     */
    private fun pushUserUpdates(remoteUser: DCUser, localUser: DCUser?): Completable {
        return Completable.complete()
            .pushIfNecessary(
                localUser?.minHR, remoteUser.minHR,
                fetcher::postUserMinHR, fetcher::putUserMinHR
            )
            .pushIfNecessary(
                localUser?.maxHR, remoteUser.maxHR,
                fetcher::postUserMaxHR, fetcher::putUserMaxHR
            )
            .pushIfNecessary(
                localUser?.height, remoteUser.height,
                fetcher::postUserHeight, fetcher::putUserHeight
            )
            .pushIfNecessary(
                localUser?.weight, remoteUser.weight,
                fetcher::postUserWeight, fetcher::putUserWeight
            )
    }

    private fun DateTime.withZeroMillis(): DateTime = this.withMillisOfSecond(0)

    /**
     * Saves a weight with gram precision.
     */
    override fun saveWeight(kilograms: Float, date: LocalDate): Completable {
        // Kilograms become whole grams: 72.4567 kg gives 72456.7, which rounds to 72457.
        // roundToInt throws for NaN.
        return weightGateway.addWeightGrams(
            (kilograms * 1000).roundToInt(),
            date
        )
    }

    override fun clearUserData(): Completable {
        return persister.removeGuestUser()
    }

    /**
     * Pushes the newer local measures to the server, then saves the merged user locally.
     */
    override fun saveLocalUser(localUser: DCUser?): Single<DCUser> {
        // The merged user is computed from the remote snapshot taken before the push, so it does
        // not include ids returned by the create calls.
        return fetcher.fetchProfileAndMeasures()
            .flatMap { remoteUser ->
                pushUserUpdates(
                    remoteUser,
                    localUser
                )
                    .toSingleDefault(mergeUserWithLocal(remoteUser, localUser))
            } //synchronize user with server
            .flatMap { user ->
                logger.info("synchronizeUserWithRemote, saving {}", user)
                persister.saveUser(user)
                    .toSingleDefault(user)
            }
    }

    override fun getUser(): Single<DCUser> {
        return fetchUserLocally()
            .switchIfEmpty(Single.error(GuestNotAuthorizedException()))
            .subscribeOn(schedulers.async)
    }

    /**
     * Load an user from api and persist it
     */
    override fun getSavedUser(): Single<DCUser> {
        // Unlike saveLocalUser, this saves the remote user as-is, and any newer local measures are
        // overwritten.
        return fetcher.fetchProfileAndMeasures().flatMap { user -> persister.saveUser(user).toSingleDefault(user) }
    }

    override fun updateMeasures(userMeasures: DCUserMeasures): Completable {
        return pushMeasuresWithUserId(42, userMeasures)
    }

    override fun changeHeight(height: DCUserMeasure<Int>): Completable {
        return pushMeasureChange(height, fetcher::putUserHeight, persister::setUserHeight)
    }

    override fun changeMaxHeartRate(maxHR: DCUserMeasure<Int>): Completable {
        return pushMeasureChange(maxHR, fetcher::putUserMaxHR, persister::setUserMaxHR)
    }

    /**
     * True only when a stored user exists, is not a guest and has a different id; with no stored
     * user the result is false.
     */
    override fun checkNewUser(newUser: DCUser): Single<Boolean> {
        return fetchUserLocally()
            .map { localUser -> !localUser.isGuest && !Objects.equals(newUser.id, localUser.id) }
            .toSingle(false)
    }

    override fun observeOnboardingCompleted(): Flowable<Boolean> {
        // distinctUntilChanged drops repeated equal auth states, and LATEST keeps only the newest
        // one when the consumer lags.
        return lastAuthStateSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
    }

    override fun fetchLocalUser(): Single<DCUser> {
        return fetchUserLocally()
            .flatMapSingleElement { user ->
                if (!user.isGuest) {
                    // A failed sync falls back to the stored user, so this Single errors only when
                    // no local user exists.
                    saveLocalUser(user).onErrorReturnItem(user)
                } else {
                    Single.just(user)
                }
            }
            .switchIfEmpty(Single.error(GuestNotAuthorizedException()))
            .subscribeOn(schedulers.async)
    }

    /**
     * Like setWeight, setHeight and changeMinHeartRate, this writes to local storage only and
     * never calls the server.
     */
    override fun updateMaxHeartRate(maxHR: DCUserMeasure<Int>): Completable {
        return persister.setMaxHeartRate(maxHR)
    }

    override fun setWeight(weight: DCUserMeasure<Float>): Completable {
        return persister.setWeight(weight)
    }

    override fun getSavedUserMeasures(): Maybe<DCUserMeasures> {
        return persister.getUserMeasures()
    }

    @Suppress("UNCHECKED_CAST")
    override fun saveUserMeasures(userMeasures: DCUserMeasures): Completable {
        // Height and weight must both be present; otherwise the result is a ServerException error
        // and nothing is posted.
        return userMeasures.takeIf { it.height != null && it.weight != null }
            ?.let { measures ->
                fetcher.postUserHeight(measures.height as DCUserMeasure<Int>)
                    .flatMap { fetcher.postUserWeight(measures.weight as DCUserMeasure<Float>) }
                    .ignoreElement()
                    .andThen(Completable.defer { (measures.minHR as DCUserMeasure<Int>?)?.let { fetcher.postUserMinHR(it).ignoreElement() } ?: Completable.complete() })
                    .andThen(Completable.defer { (measures.maxHR as DCUserMeasure<Int>?)?.let { fetcher.postUserMaxHR(it).ignoreElement() } ?: Completable.complete() })
            }
            ?: Completable.error(ServerException("userMeasures height and weight must be filled by this time!"))

    }

    override fun changeMinHeartRate(minHR: DCUserMeasure<Int>): Completable {
        return persister.setMinHeartRate(minHR)
    }

    override fun setMaxHeartRate(maxHR: DCUserMeasure<Int>): Completable {
        return pushMeasureChange(maxHR, fetcher::postUserMaxHR, persister::setUserMaxHR)
    }

    override fun observeUserGoals(): Maybe<UserDto> {
        return persister.getLocalGuest()
    }

    override fun observeUserGoalsChanges(): Maybe<UserDto> {
        // Prefers the stored user's values and falls back to the stored guest when there is no
        // user.
        return persister.getLocalUser().switchIfEmpty(persister.getLocalGuest())
    }

    override fun setMinHeartRate(minHR: DCUserMeasure<Int>): Completable {
        return pushMeasureChange(minHR, fetcher::putUserMinHR, persister::setUserMinHR)
    }

    override fun createMinHeartRate(minHR: DCUserMeasure<Int>): Completable {
        return pushMeasureChange(minHR, fetcher::postUserMinHR, persister::setUserMinHR)
    }

    override fun resetUserProfile(): Completable {
        return persister.removeDedicatedUser()
    }

    override fun fetchUserGoals(): Single<UserDto> {
        // Stores UserDto.GUEST only when no local user exists or the local user is not a guest.
        // Either way it then reads the stored guest, defaulting to UserDto.GUEST.
        return initGuestUserAction {
            persister.saveUserDtoValue(UserDto.GUEST)
        }.andThen(observeUserGoals().toSingle(UserDto.GUEST))
    }

    override fun updateHeight(height: DCUserMeasure<Int>): Completable {
        return pushMeasureChange(height, fetcher::postUserHeight, persister::setUserHeight)
    }

    override fun observeUserMeasures(): Maybe<DCUserMeasures> {
        return persister.observeDedicatedMeasures()
    }

    override fun updateUserMeasures(userMeasures: DCUserMeasures): Completable {
        return pushMeasuresWithUserId(-1, userMeasures)
    }

    override fun setHeight(height: DCUserMeasure<Int>): Completable {
        return persister.setHeight(height)
    }


    private fun <T : Any> Completable.pushIfNecessary(
        local: DCUserMeasure<T>?, remote: DCUserMeasure<T>?,
        create: (DCUserMeasure<T>) -> Single<DCUserMeasure<T>>, update: (DCUserMeasure<T>) -> Single<DCUserMeasure<T>>
    ): Completable {
        logger.trace("pushIfNecessary, local = {}, remote = {}", local, remote)

        // No push happens when there is no local measure, when its time is unset, or when the
        // newer-measure pick does not equal the local measure; the chain is then returned
        // unchanged.
        return if (local == null || local.isTimeUnset() || pickNewerMeasure(local, remote) != local) {
            logger.trace("pushIfNecessary, no need to push")
            this
        } else {
            // The error handlers wrap the whole chain so far, because updateOrCreateMeasure
            // prepends the previous Completable. A failure in any earlier step is therefore logged
            // and dropped as well.
            Single.defer { updateOrCreateMeasure(local, remote, this, update, create) }
                .ignoreElement()
                .doOnError { e -> logger.error("User value update can't be pushed to server", e) }
                .onErrorComplete()
        }
    }

    private fun <T : Any> updateOrCreateMeasure(local: DCUserMeasure<T>, remote: DCUserMeasure<T>?, completable: Completable,
                                                update: (DCUserMeasure<T>) -> Single<DCUserMeasure<T>>,
                                                create: (DCUserMeasure<T>) -> Single<DCUserMeasure<T>>
        ): SingleSource<DCUserMeasure<T>> =
            if (local.measureId != null && local.measureId == remote?.measureId) {
                logger.trace("update local measure = {}", local)
                completable.andThen(update(local))
            } else {
                logger.trace("create local measure = {}", local)
                completable.andThen(create(local))
            }

    private fun <T : Any> pushMeasureChange(userValue: DCUserMeasure<T>, push: (DCUserMeasure<T>) -> Single<DCUserMeasure<T>>,
                                            update: (DCUserMeasure<T>) -> Completable): Completable {
        // The value stored locally is the one the server returns, not userValue. For a guest the
        // filtered Maybe is empty, so flatMapSingle signals NoSuchElementException, which is
        // logged and completed below.
        return observeLocalSingle { push(userValue) }
            .flatMapCompletable { value -> update(value) }
            .doOnError { e -> logger.error("User value update can't be pushed to server", e) }
            .onErrorComplete()
            .subscribeOn(schedulers.async)
    }



    // runs the action unless the local user is a guest
    private fun <T : Any> observeLocalSingle(action: (() -> Single<T>)): Single<T> {
        return fetchUserLocally()
            .map { u -> !u.isGuest }
            .defaultIfEmpty(true)
            .filter { it }
            .flatMapSingle { action() }
    }


    // runs the action unless the local user is a guest
    private fun initGuestUserAction(action: (() -> Completable)): Completable {
        return fetchUserLocally()
            .map { u -> !u.isGuest }
            .defaultIfEmpty(true)
            .filter { it }
            .flatMapCompletable { action() }
    }


    companion object {
        private val logger: Logger by lazyLogger("UserGateway")
    }

    init {
        logger.debug("[AUTH] lastAuthStateSubject initialized")
        // Subscribed once at construction; each login state from the session repository is
        // forwarded into the subject.
        userAccountGateway.observeLoggedIn()
            .doOnNext { b -> logger.debug("[AUTH] new authState from SDK: {}", b) }
            .subscribe { b -> lastAuthStateSubject.onNext(b) }
    }

}
