package com.torrodex.coach.articles.sportconfig2

import com.torrodex.coach.articles.contract.ProgramLoader
import com.torrodex.coach.articles.manualsession4.ProgramInfo
import io.reactivex.Single
import com.torrodex.coach.articles.sport.Sport
import com.torrodex.coach.articles.sport.SportCategory

class SportConfigRepository : ProgramLoader {
    private val cache = mutableMapOf<SportCategory, CategoryMetrics>()

    // Builds the metrics handler for the category and caches it
    private fun createHandler(category: SportCategory) = when (category) {
        // This when has no else branch, so adding a SportCategory breaks compilation until a
        // handler is mapped here.
        SportCategory.INDOOR -> CategoryMetrics.Indoor()
        SportCategory.RUN_AND_WALK -> CategoryMetrics.RunAndWalk()
        SportCategory.UNCATEGORIZED -> CategoryMetrics.Uncategorized()
        SportCategory.OTHER -> CategoryMetrics.Other()
        SportCategory.MOUNTAIN -> CategoryMetrics.Mountain()
        SportCategory.RIDING -> CategoryMetrics.Riding()
        SportCategory.SEA -> CategoryMetrics.Sea()
        SportCategory.IMMERSION -> CategoryMetrics.Immersion()
    }.also {
        cache[category] = it
    }

    override fun loadProgram(dcSport: Sport): Single<ProgramInfo> = Single.fromCallable { getConfig(dcSport) }

    fun getConfig(sport: Sport): ProgramInfo {
        val category = sport.type
        // The first request for a category builds and stores its handler. Later sports in that
        // category reuse it.
        return (cache[category] ?: createHandler(category)).createConfig(sport)
    }
}
