package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric

/**
 * Holds a StatisticsMetric and a selected index, each set and read on its own.
 */
interface SelectedSourceStore {
    fun setStatType(statType: StatisticsMetric)
    fun getStatType(): StatisticsMetric
    /**
     * Each emitted StatisticsMetric comes paired with an Int.
     */
    fun observeStatTypes(): i<Pair<StatisticsMetric, Int>>
    fun clear(): b
    fun setSelectedIndex(index: Int)
    fun getSelectedIndex(): Int
}
