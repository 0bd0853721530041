/*
 * Reactive and blocking lookups of sport definitions and speed-to-MET tables by sport id.
 */
package com.torrodex.coach.articles.sportsconfig

import io.reactivex.Maybe
import io.reactivex.Single

interface SportsRepository {
  fun findSport(identifier: Int): Maybe<ConfigSport>
  fun isSportMissing(identifier: Int): Boolean
  fun listSportIds(): Single<List<Int>>
  fun findSportMet(identifier: Int): Maybe<ConfigSportMet>
}
