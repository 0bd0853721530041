/*
 * Stores user agreements in two places: a remote data storage slot reached through StdManager, and
 * a local DAO that keeps two rows told apart by id. Remote reads and writes first look up the
 * slot's storage key by its slug, then use the mapper to serialize or deserialize, with network
 * calls on the io scheduler and mapping on the computation scheduler. Locally, the row with id 42
 * holds accepted agreements and the row with id -1 holds pending guest agreements; the save
 * methods write under those ids and the observe methods read them back.
 */
package com.torrodex.coach.articles.gateway

import com.torrodex.coach.data.gateway.UserAgreementsGateway
import com.torrodex.coach.articles.errors5.MessageException
import com.torrodex.coach.articles.onboarding6.UserAgreements
import com.torrodex.coach.articles.profile2.UserAgreementsMapper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.sportstrackingdata.StdException
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKeyFilter
import org.slf4j.Logger

class UserAgreementsRepository(
    private val stdManager: StdManager,
    private val userAgreementsConverter: UserAgreementsMapper,
    private val schedulers: SchedulersWrapper,
    appDatabase: AppDatabase
) : UserAgreementsGateway {

    /**
     * Only this DAO is kept; the database itself is not stored in a field.
     */
    private val agreementsDao = appDatabase.userProfileRepository()
    private val logger: Logger by lazyLogger()

    // Resolves the storage key of the profile storage slot
    private fun findProfileStorageKey(): Single<StorageKey> {
        // The first item's id becomes the key, so an empty result makes first() throw
        // NoSuchElementException, which reaches subscribers as an error.
        return stdManager.references.getStorageKeys(1,
            StorageKeyFilter.builder {
                slug("decathloncoach_profile")
            }
        ).map { it.items.first().id.let { StorageKey.findById(it) } }
    }

    override fun acceptAgreements(userAgreements: UserAgreements): Completable {
        // Any error from the key lookup or the write ends the Completable, and the value the write
        // returns is dropped.
        return findProfileStorageKey()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            .map { it to userAgreementsConverter.serialize(userAgreements) }
            .observeOn(schedulers.io)
            .flatMap { (storageKey, agreements) ->
                stdManager.userInfo.setDataStorageContentByKey(agreements, storageKey)
            }
            .ignoreElement()
    }

    override fun observeAcceptedAgreements(): Maybe<UserAgreements> {
        // Reads the row saved by fetchAgreements under id 42.
        return agreementsDao.fetchUserMeasures(42)
            .map(userAgreementsConverter::fromDbModel)
    }

    override fun observePendingAgreements(): Maybe<UserAgreements> {
        // Reads the row saved by submitAgreements under id -1.
        return agreementsDao.fetchUserMeasures(-1)
            .map(userAgreementsConverter::fromDbModel)
    }

    override fun fetchAgreements(userAgreements: UserAgreements): Single<UserAgreements> {
        val userAgreementsDbModel = userAgreementsConverter.toDbModel(userAgreements)
        // Sets the id after mapping so the row is saved under id 42, where
        // observeAcceptedAgreements reads it; the same input is emitted once the save completes.
        userAgreementsDbModel.id = 42
        val action = agreementsDao.saveUserMeasures(userAgreementsDbModel).andThen(Single.just(userAgreements))
        return action.doOnSuccess { logger.debug("[AGREEMENTS] saved user agreements: {}", userAgreements) }
    }

    override fun observeRequiredAgreements(): Maybe<UserAgreements> {
        // An InvalidArgsException with code 442 becomes a MessageException saying the agreements
        // are missing, and other errors pass through unchanged; deserialization runs only on a
        // successful read.
        return findProfileStorageKey()
            .subscribeOn(schedulers.io)
            .flatMapMaybe { stdManager.userInfo.getDataStorageContentByKey(it) }
            .onErrorResumeNext { throwable: Throwable ->
                if (throwable is StdException.InvalidArgsException && throwable.code == 442) {
                    return@onErrorResumeNext Maybe.error(MessageException("User agreements are missing"))
                }
                return@onErrorResumeNext Maybe.error(throwable)
            }
            .observeOn(schedulers.computation)
            .map { userAgreementsConverter.deserialize(it.value) }
    }

    override fun submitAgreements(userAgreements: UserAgreements): Single<UserAgreements> {
        val userAgreementsDbModel = userAgreementsConverter.toDbModel(userAgreements)
        // Uses id -1 so the row is read back by observePendingAgreements.
        userAgreementsDbModel.id = -1
        return agreementsDao.saveUserMeasures(userAgreementsDbModel)
            .andThen(Single.just(userAgreements))
            .doOnSuccess { result -> logger.debug("[AGREEMENTS] saved guest agreements: {}", result) }
    }
}
