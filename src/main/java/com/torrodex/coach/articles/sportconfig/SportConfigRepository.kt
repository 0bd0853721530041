/*
 * Answers sport questions from a sports repository, the local database and a remote manager.
 * Lookups run on the io scheduler. Single-sport lookups turn an empty result into
 * SportConfigurationException. The two user-sport queries produce id-to-count data, which goes
 * through one shared MapArranger before being returned as pairs.
 */
package com.torrodex.coach.articles.sportconfig

import com.torrodex.coach.articles.auth4.SportConfigurationException
import com.torrodex.coach.articles.contracts.SportRepository
import com.torrodex.coach.articles.mapping.MapArranger
import com.torrodex.coach.articles.mapping.SportTypeMapper
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.sportsconfig.SportsRepository
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.sportstrackingdata.StdManager

class SportConfigRepository(
    remoteStdApi: StdManager,
    private val database: AppDatabase,
    private val sportConfigProvider: SportsRepository,
    private val schedulers: SchedulersWrapper
) : SportRepository {

    private val stdManager = remoteStdApi
    /**
     * Built on first use with an identity function and isSportSupported, then shared by both
     * user-sport queries.
     */
    private val sportIdsSubject by lazy {
        MapArranger<Int>({ it }, ::isSportSupported)
    }

    /**
     * An unknown id yields SportConfigurationException(id) instead of an empty result.
     */
    override fun getSportConfig(id: Int): Single<Sport> {
        return sportConfigProvider.findSport(id)
            .subscribeOn(schedulers.io)
            .map(SportTypeMapper::mapSport)
            .switchIfEmpty(Single.error(SportConfigurationException(id)))
    }

    override fun isSportSupported(sportId: Int): Boolean {
        return !sportConfigProvider.isSportMissing(sportId)
    }

    override fun getSportIds(): Single<List<Int>> {
        return sportConfigProvider.listSportIds()
            .subscribeOn(schedulers.io)
    }

    /**
     * The local data is read on io, then counted and arranged on computation.
     */
    override fun getUserUnsyncedSports(): Single<List<Pair<Int, Int>>> {
        return database.sportsPracticeDao().fetchAllForUser()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            // count how often each sport id occurs
            .map { sportIds -> sportIdsSubject.arrange(sportIds.groupingBy { it }.eachCount()).toList() }
    }

    override fun getUserRemoteSports(): Single<List<Pair<Int, Int>>> {
        return stdManager.getUserInfo().getPracticedSports()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.computation)
            .map { raw -> sportIdsSubject.arrange(raw.rawData).toList() }
    }

    /**
     * Maps the stored MET data to a Double-to-Double map; a missing sport fails like
     * getSportConfig does.
     */
    override fun getSportStats(sportId: Int): Single<Map<Double, Double>> {
        return sportConfigProvider.findSportMet(sportId)
            .subscribeOn(schedulers.io)
            .map(SportTypeMapper::mapMet)
            .switchIfEmpty(Single.error(SportConfigurationException(sportId)))
    }

    /**
     * Delegates to SportTypeMapper.isNotIndoor, with no repository lookup.
     */
    override fun isSportRemote(sportId: Int): Boolean {
        return SportTypeMapper.isNotIndoor(sportId)
    }
}
