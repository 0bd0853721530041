/*
 * Serves sport lookups from two CSV assets, each parsed once on first need and then kept in
 * memory.
 */
package com.torrodex.coach.articles.sportsconfig

import android.content.Context
import io.reactivex.Maybe
import io.reactivex.Single

internal class SportsRepositoryImpl(
  private val context: Context,
  private val sportsConfigParser: SportsCsvParser
) : SportsRepository {
  /**
   * The parse runs on whichever thread first reads sportsMap, including the synchronous
   * isSportMissing; if it throws, the next access tries again.
   */
  private val sportsMap: Map<Int, ConfigSport> by lazy {
    sportsConfigParser.parseSportsConfig(context.assets.open(FILENAME_SPORTS_CSV))
  }

  private val sportsMetMap: Map<Int, ConfigSportMet> by lazy {
    sportsConfigParser.parseSportsMet(context.assets.open(FILENAME_SPORTS_MET_CSV))
  }

  override fun findSport(identifier: Int): Maybe<ConfigSport> {
    // defer moves the map read, and so a first parse, to subscription time, where a parse failure
    // reaches the subscriber as onError; an unknown id completes empty.
    return Maybe.defer {
      sportsMap[identifier]?.let { Maybe.just(it) } ?: Maybe.empty()
    }
  }

  override fun isSportMissing(identifier: Int): Boolean {
    return sportsMap[identifier] == null
  }

  override fun listSportIds(): Single<List<Int>> {
    // Ids come out in file row order, since the parser fills an insertion-ordered map.
    return Single.fromCallable { sportsMap.filter { it.key != EXCLUDED_ACTIVITY }.keys.toList() }
  }

  override fun findSportMet(identifier: Int): Maybe<ConfigSportMet> {
    return Maybe.defer {
      sportsMetMap[identifier]?.let { Maybe.just(it) } ?: Maybe.empty()
    }
  }

  companion object {
    private const val FILENAME_SPORTS_CSV = "sports.csv"
    private const val FILENAME_SPORTS_MET_CSV = "sports_met.csv"

    // Sport id left out of the listed sport ids
    private const val EXCLUDED_ACTIVITY = 402
  }
}
