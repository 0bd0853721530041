/*
 * Stores user agreements remotely, in the tracking service's data storage, and locally, in a
 * database table. Remote calls first resolve the storage key for a fixed slug and then read or
 * write content under that key, converting between the domain model and the stored value. Local
 * rows are told apart by a fixed user id, one for the signed-in user and one for the guest.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.converter.user.UserAgreementsConverter
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.data.local.user.agreements.UserAgreementsDao
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.UserAgreementsGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.onboarding.model.UserAgreements
import com.torrodex.coach.domain.onboarding.model.error.UserAgreementsMissingException
import com.torrodex.coach.sportstrackingdata.StdException
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKeyFilter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.slf4j.Logger
import toothpick.InjectConstructor

/**
 * [UserAgreementsGatewayApi] implementation.
 */
@InjectConstructor
class UserAgreementsGateway(
    private val stdManager: StdManager,
    private val userAgreementsConverter: UserAgreementsConverter,
    private val schedulers: SchedulersWrapper,
    appDatabase: AppDatabase
) : UserAgreementsGatewayApi {

    companion object {
        private const val STORAGE_SLUG = "decathloncoach_profile"
        /**
         * Only together with StdException.InvalidArgsException does this code mark absent
         * agreements in fetchUserAgreements.
         */
        private const val USER_MISSING_CODE = 442
    }

    private val userAgreementsDao: UserAgreementsDao = appDatabase.userAgreementsDao()

    private val log: Logger by lazyLogger()

    /**
     * The key lookup and storage read run on io, and conversion of the stored value runs on
     * computation; an empty storage result completes without a value.
     */
    override fun fetchUserAgreements(): Maybe<UserAgreements> = getAgreementsStorageKey()
        .subscribeOn(schedulers.io)
        .flatMapMaybe { stdManager.userInfo.getDataStorageContentByKey(it) }
        .onErrorResumeNext { throwable: Throwable ->
            if (throwable is StdException.InvalidArgsException && throwable.code == USER_MISSING_CODE)
                // Only this type with code 442 is remapped; every other error, including other
                // codes of the same type, passes through unchanged.
                Maybe.error(UserAgreementsMissingException("User agreements are missing"))
            else Maybe.error(throwable)
        }
        .observeOn(schedulers.computation)
        .map { userAgreementsConverter.readUserAgreements(it.value) }

    /**
     * The pair keeps the resolved key next to the converted content, so the upload step on io has
     * both.
     */
    override fun pushUserAgreements(userAgreements: UserAgreements): Completable =
        getAgreementsStorageKey()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            .map { Pair(it, userAgreementsConverter.convertUserAgreements(userAgreements)) }
            .observeOn(schedulers.io)
            .flatMap { stdManager.userInfo.setDataStorageContentByKey(it.second, it.first) }
            .ignoreElement()

    // local rows use the fixed id 42 for the signed-in user and -1 for the guest
    override fun saveUserAgreements(userAgreements: UserAgreements) =
        userAgreementsDao.insert(
            userAgreementsConverter.convertToDatabase(userAgreements).apply { userId = 42 })
            .andThen(Single.just(userAgreements))
            .doOnSuccess { log.debug("[AGREEMENTS] saved user agreements: {}", userAgreements) }

    /**
     * Same as saveUserAgreements but tagged -1, so guest and signed-in rows sit side by side.
     */
    override fun saveGuestAgreements(userAgreements: UserAgreements) =
        userAgreementsDao.insert(
            userAgreementsConverter.convertToDatabase(userAgreements).apply { userId = -1 })
            .andThen(Single.just(userAgreements))
            .doOnSuccess { log.debug("[AGREEMENTS] saved guest agreements: {}", userAgreements) }

    /**
     * Completes empty when no row with id 42 exists.
     */
    override fun loadUserAgreements(): Maybe<UserAgreements> = userAgreementsDao.find(42)
        .map { userAgreementsConverter.convertFromDatabase(it) }

    override fun loadGuestAgreements(): Maybe<UserAgreements> = userAgreementsDao.find(-1)
        .map { userAgreementsConverter.convertFromDatabase(it) }

    /**
     * Requests one key filtered by slug; first() throws NoSuchElementException on an empty list,
     * which inside map becomes an error of the Single.
     */
    private fun getAgreementsStorageKey(): Single<StorageKey> = stdManager.references
        .getStorageKeys(1, StorageKeyFilter.builder { slug(STORAGE_SLUG) })
        .map { StorageKey.findById(it.items.first().id) }

    @InjectConstructor
    class Provider(it: UserAgreementsGateway) : DIProvider<UserAgreementsGateway>(it)
}
