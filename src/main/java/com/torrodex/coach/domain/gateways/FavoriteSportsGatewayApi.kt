/*
 * Favorite sports kept separately for the user and the guest, as SportBrandHolder lists or sport
 * ids, with push, fetch and synchronize calls against a remote copy.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.key.SportBrandHolder
import io.reactivex.Completable
import io.reactivex.Single

interface FavoriteSportsGatewayApi {
    fun pushFavoriteSports(sports: List<Int>): Completable
    fun fetchFavoriteSports(): Single<List<SportBrandHolder>>
    fun synchronizeSportsWithRemote(): Completable
    fun getUserFavoriteSports(): Single<List<SportBrandHolder>>
    fun clearUserFavoriteSports(): Completable
    fun getGuestFavoriteSports(): Single<List<SportBrandHolder>>
    fun clearGuestFavoriteSports(): Completable
    /**
     * Only this getter returns bare sport ids, and in a mutable list.
     */
    fun getGuestFavoriteSportIds(): Single<MutableList<Int>>
    fun saveUserFavoriteSportIds(sportIds: Collection<Int>): Completable
    fun saveUserFavoriteSports(sportBrandHolders: Collection<SportBrandHolder>): Completable
    fun saveGuestFavoriteSportIds(sportIds: Collection<Int>): Completable
}
