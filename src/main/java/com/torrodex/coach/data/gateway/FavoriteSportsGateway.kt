/*
 * Stores favorite sport ids in a local DAO and on a remote user service, and reconciles the two.
 * Local rows are keyed by an owner id: 42 backs the user methods and -1 backs the guest methods.
 * Reads turn stored ids into SportKey values typed as SportBrandHolder. Every local save goes
 * through saveFavoriteSportIds, which clears the owner's rows before inserting the new list.
 * synchronizeSportsWithRemote gathers both sources and lets updateSports pick which way to copy.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.distant.UserFetcher
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.data.local.favorite_sport.DBFavoriteSport
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.utils.RxUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import toothpick.InjectConstructor

@InjectConstructor
class FavoriteSportsGateway(
    database: AppDatabase,
    private val fetcher: UserFetcher,
    private val schedulers: SchedulersWrapper
) : FavoriteSportsGatewayApi {

    /**
     * The DAO is obtained once at construction and shared by all local reads and writes.
     */
    private val favoriteSportDao = database.favoriteSportsDao()

    override fun pushFavoriteSports(sports: List<Int>): Completable =
        fetcher.pushUserFavoriteSports(sports)
            .subscribeOn(schedulers.async)

    ///////////////////
    /// REMOTE DB  ///
    //////////////////

    override fun fetchFavoriteSports(): Single<List<SportBrandHolder>> {
        // Each remote id becomes a SportKey, and the stream is then cast to SportBrandHolder so it
        // matches the interface type.
        return fetcher.fetchUserFavoriteSports()
            .map { ids -> ids.map { SportKey.fromSportId(it) } }
            .compose(RxUtils.cast<SportBrandHolder? , SportKey>(SportBrandHolder::class.java))
            .subscribeOn(schedulers.async)
    }


    ///////////////////
    /// LOCAL DB  ///
    //////////////////

    override fun synchronizeSportsWithRemote(): Completable {
        // Local and remote id lists are zipped into a pair. A failed remote fetch counts as an
        // empty list, so after a network error, non-empty local data is pushed instead of the sync
        // failing.
        return Single.fromCallable { favoriteSportDao.getUserFavoriteSports(42).map { favSport -> favSport.sportId } }
                .zipWith(
                    fetcher.fetchUserFavoriteSports().onErrorResumeNext(Single.just(emptyList())),
                    BiFunction { local, remote -> local to remote })
                .flatMapCompletable { updateSports(it.first, it.second) }
    }

    override fun getUserFavoriteSports(): Single<List<SportBrandHolder>> =
        Single.fromCallable { favoriteSportDao.getUserFavoriteSports(42) }
            .map { favSports -> favSports.map { SportKey.fromSportId(it.sportId) as SportBrandHolder } }
            .subscribeOn(schedulers.io)

    override fun clearUserFavoriteSports(): Completable =
        Completable.fromAction { favoriteSportDao.clearUserFavoriteSports(42) }

    override fun getGuestFavoriteSports(): Single<List<SportBrandHolder>> =
        Single.fromCallable { favoriteSportDao.getUserFavoriteSports(-1) }
            .map { favSports -> favSports.map { SportKey.fromSportId(it.sportId) as SportBrandHolder } }
            .subscribeOn(schedulers.io)

    override fun clearGuestFavoriteSports(): Completable =
        Completable.fromAction { favoriteSportDao.clearUserFavoriteSports(-1) }

    /**
     * Ids pass through SportKey and back to sportId, and are returned as a mutable list.
     */
    override fun getGuestFavoriteSportIds(): Single<MutableList<Int>> =
        getGuestFavoriteSports()
            .map { favSports ->
                favSports.map { it.sportId }.toMutableList()
            }

    override fun saveUserFavoriteSportIds(sportIds: Collection<Int>): Completable =
        saveFavoriteSportIds(42, sportIds)

    override fun saveUserFavoriteSports(sportBrandHolders: Collection<SportBrandHolder>): Completable =
        saveFavoriteSportIds(42, sportBrandHolders.map { it.sportId })

    /**
     * WARNING: use with caution, as it will remove all current favorite sports and reset with new ones.
     */
    override fun saveGuestFavoriteSportIds(sportIds: Collection<Int>): Completable =
        saveFavoriteSportIds(-1, sportIds)

    /**
     * Replaces the owner's rows. The clear runs first, so an empty sportIds leaves the owner with
     * no favorites.
     */
    private fun saveFavoriteSportIds(userId: Int, sportIds: Collection<Int>): Completable =
        Completable.fromCallable {
            favoriteSportDao.clearUserFavoriteSports(userId)
            favoriteSportDao.saveUserFavoriteSports(sportIds.map { DBFavoriteSport(userId = userId, sportId = it) })
        }.subscribeOn(schedulers.io)

    @InjectConstructor
    class Provider(gateway: FavoriteSportsGateway) : DIProvider<FavoriteSportsGateway>(gateway)

    /**
     * Example: local [3, 7] with remote [] pushes [3, 7] to the remote. Local [3, 7] with remote
     * [5] rewrites local to [5]. When both are empty, local is cleared and nothing is inserted.
     * defer builds the chosen Completable only on subscription.
     */
    private fun updateSports(localSportsIds: List<Int>, remoteSportsIds: List<Int>): Completable =
        Completable.defer {
            if (remoteSportsIds.isEmpty() && localSportsIds.isNotEmpty()) {
                pushFavoriteSports(localSportsIds)
            } else {
                saveUserFavoriteSportIds(remoteSportsIds)
            }
        }
}
