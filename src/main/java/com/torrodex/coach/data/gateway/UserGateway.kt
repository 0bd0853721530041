package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.distant.UserFetcher
import com.torrodex.coach.data.local.UserPersister
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.domain.entities.user.UserNotAuthorizedException
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.domain.gateways.WeightGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.user.AuthState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.slf4j.Logger
import toothpick.InjectConstructor
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The user (or guest): stored on the device by [UserPersister], and for a signed-in user kept in step
 * with the tracking API through [UserFetcher], the newer of the local and the remote measure winning.
 */
class UserGateway @Inject constructor(
    private val fetcher: UserFetcher,
    private val persister: UserPersister,
    private val weightGateway: WeightGatewayApi,
    private val schedulers: SchedulersWrapper,
    private val authGateway: AuthGatewayApi
) : UserGatewayApi {

    private val log: Logger by lazyLogger()

    /**
     * The stored user, or the guest. A signed-in user is synchronized with the server first; a failed
     * synchronization keeps the stored user. With nothing stored the user is not authorized.
     */
    override fun fetchUser(): Single<DCUser> =
        persister.getUserOrGuest()
            .flatMapSingleElement { user ->
                if (user.isGuest) Single.just(user) else synchronize(user).onErrorReturnItem(user)
            }
            .switchIfEmpty(Single.error(UserNotAuthorizedException()))
            .subscribeOn(schedulers.async)

    override fun observeAuthorized(): Flowable<Boolean> = authGateway.observeAuthState()

    /**
     * AUTHORIZED while a signed-in user is stored, GUEST otherwise.
     */
    override fun observeLocalAuthState(): Flowable<AuthState> =
        persister.observeChanges()
            .flatMapSingle { persister.getLocalUser().map { AuthState.AUTHORIZED }.toSingle(AuthState.GUEST) }
            .distinctUntilChanged()

    /**
     * Loads the user from the server, merged with the one stored, and stores it.
     */
    override fun initRemoteUser(): Single<DCUser> =
        persister.getUser()
            .map { listOf(it) }
            .toSingle(emptyList())
            .flatMap { synchronize(it.firstOrNull()) }

    /**
     * A stored signed-in user other than the new one leaves data behind that must go.
     */
    override fun shouldCleanUpForPreviousUser(newUser: DCUser): Single<Boolean> =
        persister.getUserOrGuest()
            .map { local -> !local.isGuest && local.email != newUser.email }
            .toSingle(false)

    override fun getLocalGuestUser(): Maybe<UserDto> = persister.getLocalGuest()

    override fun initGuestUser(): Single<UserDto> =
        with(DCUser.GUEST) { UserDto(firstName, lastName, email, isMale, birthDate, true) }
            .let { guest -> persister.saveGuest(guest).toSingleDefault(guest) }

    override fun getLocalUserOrGuest(): Maybe<UserDto> =
        persister.getLocalUser().switchIfEmpty(persister.getLocalGuest())

    override fun getLocalGuestMeasures(): Maybe<DCUserMeasures> = persister.getGuestMeasures()

    override fun getLocalUserMeasures(): Maybe<DCUserMeasures> = persister.getUserMeasures()

    override fun initializeUserMeasures(measures: DCUserMeasures): Completable = persister.saveUserMeasures(measures)

    override fun initializeGuestMeasures(measures: DCUserMeasures): Completable = persister.saveGuestMeasures(measures)

    /**
     * Creates each given measure on the server, height and weight first; the first failure stops the rest.
     */
    override fun pushUserMeasures(measures: DCUserMeasures): Completable =
        Completable.concat(listOfNotNull(
            measures.height?.let { fetcher.postUserHeight(it).flatMapCompletable(persister::setUserHeight) },
            measures.weight?.let { fetcher.postUserWeight(it).flatMapCompletable(persister::setUserWeight) },
            measures.minHR?.let { fetcher.postUserMinHR(it).flatMapCompletable(persister::setUserMinHR) },
            measures.maxHR?.let { fetcher.postUserMaxHR(it).flatMapCompletable(persister::setUserMaxHR) }
        ))

    override fun updateGuestMinHR(minHR: DCUserMeasure<Int>): Completable = persister.setGuestMinHR(minHR)

    override fun updateGuestMaxHR(maxHR: DCUserMeasure<Int>): Completable = persister.setGuestMaxHR(maxHR)

    override fun updateGuestHeight(height: DCUserMeasure<Int>): Completable = persister.setGuestHeight(height)

    override fun updateGuestWeight(weight: DCUserMeasure<Float>): Completable = persister.setGuestWeight(weight)

    override fun updateUserMinHR(minHR: DCUserMeasure<Int>): Completable =
        pushMeasureChange(minHR, fetcher::putUserMinHR, persister::setUserMinHR)

    override fun createUserMinHR(minHR: DCUserMeasure<Int>): Completable =
        pushMeasureChange(minHR, fetcher::postUserMinHR, persister::setUserMinHR)

    override fun updateUserMaxHR(maxHR: DCUserMeasure<Int>): Completable =
        pushMeasureChange(maxHR, fetcher::putUserMaxHR, persister::setUserMaxHR)

    override fun createUserMaxHR(maxHR: DCUserMeasure<Int>): Completable =
        pushMeasureChange(maxHR, fetcher::postUserMaxHR, persister::setUserMaxHR)

    override fun updateUserHeight(height: DCUserMeasure<Int>): Completable =
        pushMeasureChange(height, fetcher::putUserHeight, persister::setUserHeight)

    override fun createUserHeight(height: DCUserMeasure<Int>): Completable =
        pushMeasureChange(height, fetcher::postUserHeight, persister::setUserHeight)

    /**
     * Kilograms are saved in whole grams: 72.3456 kg becomes 72346 g.
     */
    override fun updateUserWeight(weight: Float, date: LocalDate): Completable =
        weightGateway.saveWeight((weight * 1000).roundToInt(), date)

    override fun removeUserData(): Completable = persister.removeUser()

    override fun removeGuestData(): Completable = persister.removeGuest()

    /**
     * Pushes the local measures newer than the server's, then stores the server's user with the newer
     * measure of each kind. A failed push is logged and does not stop the others.
     */
    private fun synchronize(localUser: DCUser?): Single<DCUser> =
        fetcher.fetchUser()
            .flatMap { remoteUser ->
                Completable.concat(listOf(
                    pushIfNewer(localUser?.minHRMeasure, remoteUser.minHRMeasure, fetcher::postUserMinHR, fetcher::putUserMinHR),
                    pushIfNewer(localUser?.maxHRMeasure, remoteUser.maxHRMeasure, fetcher::postUserMaxHR, fetcher::putUserMaxHR),
                    pushIfNewer(localUser?.heightMeasure, remoteUser.heightMeasure, fetcher::postUserHeight, fetcher::putUserHeight),
                    pushIfNewer(localUser?.weightMeasure, remoteUser.weightMeasure, fetcher::postUserWeight, fetcher::putUserWeight)
                )).toSingleDefault(remoteUser.copy(measures = DCUserMeasures(
                    newer(localUser?.weightMeasure, remoteUser.weightMeasure),
                    newer(localUser?.heightMeasure, remoteUser.heightMeasure),
                    newer(localUser?.minHRMeasure, remoteUser.minHRMeasure),
                    newer(localUser?.maxHRMeasure, remoteUser.maxHRMeasure)
                )))
            }
            .flatMap { user -> persister.saveUser(user).toSingleDefault(user) }

    /**
     * The local measure wins only when it is newer than the remote one, milliseconds aside; ties go
     * to the remote one, and a measure with no time never wins.
     */
    private fun <T> newer(local: DCUserMeasure<T>?, remote: DCUserMeasure<T>?): DCUserMeasure<T>? =
        when {
            local?.updatedTime == null -> remote
            remote?.updatedTime == null -> local
            local.updatedTime!!.withMillisOfSecond(0).isAfter(remote.updatedTime) -> local
            else -> remote
        }

    /**
     * A local measure newer than the remote one updates it when both are the same record, else is
     * created on the server.
     */
    private fun <T> pushIfNewer(
        local: DCUserMeasure<T>?, remote: DCUserMeasure<T>?,
        create: (DCUserMeasure<T>) -> Single<DCUserMeasure<T>>, update: (DCUserMeasure<T>) -> Single<DCUserMeasure<T>>
    ): Completable =
        if (local == null || local.isEmpty || newer(local, remote) !== local) {
            Completable.complete()
        } else {
            Single.defer { if (local.id != null && local.id == remote?.id) update(local) else create(local) }
                .ignoreElement()
                .doOnError { log.error("User value update can't be pushed to server", it) }
                .onErrorComplete()
        }

    /**
     * Pushes the change to the server and stores what it answers; a guest stores nothing, and a failed
     * push is logged and dropped.
     */
    private fun <T> pushMeasureChange(
        value: DCUserMeasure<T>,
        push: (DCUserMeasure<T>) -> Single<DCUserMeasure<T>>,
        store: (DCUserMeasure<T>) -> Completable
    ): Completable =
        persister.getUserOrGuest()
            .map { !it.isGuest }
            .defaultIfEmpty(true)
            .filter { it }
            .flatMapCompletable { push(value).flatMapCompletable(store) }
            .doOnError { log.error("User value update can't be pushed to server", it) }
            .onErrorComplete()
            .subscribeOn(schedulers.async)

    @InjectConstructor
    class Provider(gateway: UserGateway) : DIProvider<UserGateway>(gateway)
}
