package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.sport.Sport

/**
 * Every call returns b0 except isIndoorSport and isOutdoorSport, which return a Boolean directly.
 */
interface SportRepository {
    fun getSport(id: Int): b0<Sport>
    fun getPaceRanges(): b0<List<Pair<Int, Int>>>
    fun getHeartRateRanges(): b0<List<Pair<Int, Int>>>
    fun getSportIds(): b0<List<Int>>
    fun getSpeedCurve(sportId: Int): b0<Map<Double, Double>>
    fun isIndoorSport(sportId: Int): Boolean
    fun isOutdoorSport(sportId: Int): Boolean
}
