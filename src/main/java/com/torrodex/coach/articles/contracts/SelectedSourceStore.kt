package com.torrodex.coach.articles.contracts

import io.reactivex.Completable
import io.reactivex.Flowable
import com.torrodex.coach.articles.statistics2.StatType

/**
 * Holds a StatType and a selected index, each set and read on its own.
 */
interface SelectedSourceStore {
    fun setStatType(statType: StatType)
    fun getStatType(): StatType
    /**
     * Each emitted StatType comes paired with an Int.
     */
    fun observeStatTypes(): Flowable<Pair<StatType, Int>>
    fun clear(): Completable
    fun setSelectedIndex(index: Int)
    fun getSelectedIndex(): Int
}
