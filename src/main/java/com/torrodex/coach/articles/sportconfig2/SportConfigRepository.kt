/*
 * Serves a sport's metric configuration by choosing a CategoryMetrics handler from the sport's
 * type. Each handler is created on first request and reused from a map afterwards. loadProgram
 * wraps the synchronous getConfig in a Single.
 */
package com.torrodex.coach.articles.sportconfig2

import com.torrodex.coach.data.converter.activity.metrics.CategoryMetrics

import com.torrodex.coach.articles.contract.ProgramLoader
import com.torrodex.coach.articles.manualsession4.ProgramInfo
import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.domain.entities.sport.DCSportType

class SportConfigRepository : ProgramLoader {
    private val cache = mutableMapOf<DCSportType, CategoryMetrics>()

    // Builds the metrics handler for the category and caches it
    private fun createHandler(category: DCSportType) = when (category) {
        // This when has no else branch, so adding a DCSportType breaks compilation until a
        // handler is mapped here.
        DCSportType.INDOOR -> CategoryMetrics.Indoor()
        DCSportType.RUN_AND_WALK -> CategoryMetrics.RunAndWalk()
        DCSportType.UNCATEGORIZED -> CategoryMetrics.Uncategorized()
        DCSportType.OTHER -> CategoryMetrics.Other()
        DCSportType.MOUNTAIN -> CategoryMetrics.Mountain()
        DCSportType.RIDING -> CategoryMetrics.Riding()
        DCSportType.SEA -> CategoryMetrics.Sea()
        DCSportType.IMMERSION -> CategoryMetrics.Immersion()
    }.also {
        cache[category] = it
    }

    /**
     * Nothing is computed until subscription, and an exception from getConfig reaches the
     * subscriber as an error.
     */
    override fun loadProgram(dcSport: Sport): Single<ProgramInfo> = Single.fromCallable { getConfig(dcSport) }

    fun getConfig(sport: Sport): ProgramInfo {
        val category = sport.type
        // The first request for a category builds its handler, which createHandler stores; later
        // requests for that category reuse it.
        return (cache[category] ?: createHandler(category)).createConfig(sport)
    }
}
