package com.torrodex.coach.articles.contracts

import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport

/**
 * Every call returns Single except isIndoorSport and isOutdoorSport, which return a Boolean directly.
 */
interface SportRepository {
    fun getSport(id: Int): Single<Sport>
    fun getPaceRanges(): Single<List<Pair<Int, Int>>>
    fun getHeartRateRanges(): Single<List<Pair<Int, Int>>>
    fun getSportIds(): Single<List<Int>>
    fun getSpeedCurve(sportId: Int): Single<Map<Double, Double>>
    fun isIndoorSport(sportId: Int): Boolean
    fun isOutdoorSport(sportId: Int): Boolean
}
