package com.torrodex.coach.articles.contracts

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.i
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
    fun observeStatTypes(): i<Pair<StatType, Int>>
    fun clear(): b
    fun setSelectedIndex(index: Int)
    fun getSelectedIndex(): Int
}
