package com.torrodex.coach.data.local.sport

import android.content.Context
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * Sport config provider,
 * this class has the responsibility of provide all configs for sports.
 */
class SportConfigProvider @Inject constructor(private val context: Context) {

    private val sportsConfigParser = SportsConfigParser()

    /**
     * The sports + ids map.
     */
    private val sportsMap: Map<Int, ConfigSport> by lazy {
        // Parsed once, on first use; readSports closes the stream.
        sportsConfigParser.readSports(context.assets.open(SPORTS_FILE))
    }

    /**
     * The sports speed + METs map.
     */
    private val sportsMetMap: Map<Int, ConfigSportMet> by lazy {
        sportsConfigParser.readSportsMets(context.assets.open(SPORTS_MET_FILE))
    }


    /**
     * Return the current list of sport ids, this list must not have the duplicated values.
     * Sport id 402 is left out.
     */
    fun getFullListIds() : Single<List<Int>> = Single.fromCallable {
        // Keys come from a map, so ids are unique and in file row order; a repeated id keeps its
        // first position.
        sportsMap
            .filterKeys { it != 402 }
            .keys.toList()
    }


    /**
     * Return the configuration of an sport by id.
     */
    fun getSport(identifier: Int): Maybe<ConfigSport> = Maybe.defer {
        // Deferred so the lookup, and the first file parse, run at subscription rather than when
        // the Maybe is built.
        sportsMap[identifier]
            ?.let {
                Maybe.just(it)
            }
            ?: Maybe.empty()
    }


    /**
     * Return the configuration of an sport MET by id.
     */
    fun getSportMets(identifier: Int): Maybe<ConfigSportMet> = Maybe.defer {
        sportsMetMap[identifier]
            ?.let {
                Maybe.just(it)
            }
            ?: Maybe.empty()
    }


    /**
     * Support sports not in the list of sports.csv.
     */
    fun isUnknownSport(identifier: Int): Boolean {
        // Not deferred: on first call this parses the sports file on the caller's thread.
        return sportsMap[identifier] == null
    }


    companion object {
        private const val SPORTS_FILE = "sports.csv"
        private const val SPORTS_MET_FILE = "sports_met.csv"
    }

}
