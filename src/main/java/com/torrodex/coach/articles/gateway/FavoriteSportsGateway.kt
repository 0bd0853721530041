/*
 * Keeps favorite sport ids in the local database under two userId slots, -1 and 42. getSportIds
 * and removeSportIds use slot -1, while observeSportIds and setSportIds use slot 42. addSportIds
 * only sends ids to UserProfileRepository. clearSportIds reads slot 42 and the remote list
 * together, then either pushes the local ids up or overwrites slot 42 with the remote ones.
 * Database reads, database writes and remote writes all subscribe on the io scheduler.
 */
package com.torrodex.coach.articles.gateway

import com.torrodex.coach.articles.activities2.UserProfileRepository
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.contract.SportIdsStore
import com.torrodex.coach.articles.favorites5.UserSport
import com.torrodex.coach.articles.i41.i
import com.torrodex.coach.data.local.AppDatabase
import io.reactivex.Completable
import io.reactivex.Single

class FavoriteSportsGateway(
    database: AppDatabase,
    private val fetcher: UserProfileRepository,
    private val schedulers: SchedulersWrapper
) : SportIdsStore {

    private val favoriteDao = database.userSportRepository()

    override fun getSportIds(): Single<Set<Int>> {
        return loadLocalFavorites(-1)
    }

    override fun addSportIds(sportIds: Set<Int>): Completable {
        return fetcher.setFavoriteSports(sportIds)
            .subscribeOn(schedulers.io)
    }

    override fun clearSportIds(): Completable {
        return i.a(
            loadLocalFavorites(42),
            fetcher.fetchFavoriteSports().onErrorReturnItem(emptySet())
        ).flatMapCompletable { (localSports, remoteSports) ->
            selectSports(localSports, remoteSports)
        }
    }

    override fun removeSportIds(sportIds: Set<Int>): Completable {
        return saveLocalSports(-1, sportIds)
    }

    override fun setSportIds(sportIds: Set<Int>): Completable {
        return saveLocalSports(42, sportIds)
    }

    override fun observeSportIds(): Single<Set<Int>> {
        return loadLocalFavorites(42)
    }

    private fun loadLocalFavorites(userId: Int): Single<Set<Int>> {
        return Single.fromCallable { favoriteDao.getUserSports(userId) }
            .map(SportIdsMapper)
            .subscribeOn(schedulers.io)
    }

    private fun saveLocalSports(userId: Int, sportIds: Set<Int>): Completable {
        return Completable.fromCallable {
            val userSports = sportIds.map { sportId -> UserSport(userId, sportId) }
            favoriteDao.saveUsersForSport(userId, userSports)
        }
            .subscribeOn(schedulers.io)
    }

    // Pushes the local sports when the remote list is empty, otherwise stores the remote sports locally.
    private fun selectSports(
        localSports: Set<Int>,
        remoteSports: Set<Int>
    ): Completable {
        // Example: local {3, 7} with remote {} pushes {3, 7} to the remote profile. Local {} with
        // remote {} writes an empty list to slot 42. Remote {5} replaces slot 42 with {5},
        // whatever the local set holds.
        return if (remoteSports.isEmpty() && localSports.isNotEmpty()) {
            addSportIds(localSports)
        } else {
            setSportIds(remoteSports)
        }
    }

}
