package com.torrodex.coach.articles.contracts

import io.reactivex.Completable
import io.reactivex.Flowable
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
    fun observeStatTypes(): Flowable<Pair<StatisticsMetric, Int>>
    fun clear(): Completable
    fun setSelectedIndex(index: Int)
    fun getSelectedIndex(): Int
}
