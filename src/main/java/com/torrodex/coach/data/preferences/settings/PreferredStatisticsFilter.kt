/*
 * Stores the statistics metric and sport as integers in the STATISTICS_FILTER preference file and
 * publishes both as one pair. Writes made through these properties or clear go through the private
 * change helper, which applies the edit and then pushes compose() into a BehaviorRelay. Observers
 * therefore receive the state as read back from storage, not the raw value that was passed in.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import android.content.SharedPreferences

import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable

import toothpick.InjectConstructor

@InjectConstructor
class PreferredStatisticsFilter(val context: Context) :
    AbstractPreferenceController(STATISTICS_FILTER_FILE_NAME, context), DCPreferredStatisticsFilter {

    companion object {
        private const val STATISTICS_FILTER_FILE_NAME = "STATISTICS_FILTER"

        private const val STATISTICS_METRIC_KEY = "STATISTICS_METRIC"
        private const val STATISTICS_SPORT_KEY = "STATISTICS_SPORT"
    }

    /**
     * Seeded with the stored pair at construction, so a new subscriber gets a value at once.
     */
    private val statisticsFilter = BehaviorRelay.createDefault<Pair<StatisticsMetric, Int>>(compose())

    override var statisticsMetric: StatisticsMetric?
        get() = StatisticsMetric.getByIdSafe(sharedPreferences.getInt(STATISTICS_METRIC_KEY, -1).toShort()) ?: StatisticsMetric.DURATION
        set(value) {
            // Null is stored as -1, so it reads back through the same fallback.
            sharedPreferences.change { putInt(STATISTICS_METRIC_KEY, value?.id?.toInt() ?: -1) }
        }

    override var statisticsSport: Int
        get() = sharedPreferences.getInt(STATISTICS_SPORT_KEY, -1)
        set(value) {
            sharedPreferences.change { putInt(STATISTICS_SPORT_KEY, value) }
        }

    override fun observeStatisticsFilter(): Flowable<Pair<StatisticsMetric, Int>> =
        statisticsFilter.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    override fun clear(): Completable =
        Completable.fromAction {
            // Runs only when subscribed. Afterwards the relay receives whatever the defaults
            // compose to, with sport -1.
            sharedPreferences.change { clear() }
        }

    // Applies the edit, then publishes the updated filter state
    private fun SharedPreferences.change(body: SharedPreferences.Editor.() -> Unit) =
        edit { body() }.also { statisticsFilter.accept(compose()) }

    private fun compose(): Pair<StatisticsMetric, Int> =
        statisticsMetric!! to statisticsSport

    @InjectConstructor
    class Provider(it: PreferredStatisticsFilter) : DIProvider<PreferredStatisticsFilter>(it)
}
