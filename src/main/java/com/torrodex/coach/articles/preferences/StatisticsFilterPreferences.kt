/*
 * Stores the statistics filter as a metric code and a sport number, and publishes the pair through
 * a BehaviorRelay. Every setter and clear re-reads both values from storage and pushes the
 * resulting pair. A metric that fromCode cannot resolve falls back to DURATION, and the sport
 * defaults to -1.
 */
package com.torrodex.coach.articles.preferences

import android.content.Context
import androidx.core.content.edit
import com.torrodex.coach.articles.contracts.SelectedSourceStore
import com.torrodex.coach.articles.prefs.PreferenceStore
import com.torrodex.coach.domain.entities.statistics.StatisticsMetric
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

class StatisticsFilterPreferences(@Suppress("UNUSED_PARAMETER") private val context: Context) : PreferenceStore(STATISTICS_FILTER, context), SelectedSourceStore {

    /**
     * The relay is created during construction and starts with the currently stored pair.
     */
    private val filterStateObservable: BehaviorRelay<Pair<StatisticsMetric, Int>> = BehaviorRelay.createDefault(getCurrentState())

    override fun getMetric(): StatisticsMetric {
        // A missing key reads -1, which is converted to Short. If fromCode returns null for it,
        // the result is DURATION.
        return StatisticsMetric.fromCode(preferences.getInt(STATISTICS_METRIC, -1).toShort()) ?: StatisticsMetric.DURATION
    }

    override fun setMetric(metric: StatisticsMetric) {
        preferences.edit {
            // The Short code is widened to Int for storage and narrowed back with toShort on read.
            putInt(STATISTICS_METRIC, metric.code.toInt())
        }
        filterStateObservable.accept(getCurrentState())
    }

    override fun getSport(): Int {
        return preferences.getInt(STATISTICS_SPORT, -1)
    }

    /**
     * distinctUntilChanged compares Pair values, so setting the same metric or sport again emits
     * nothing.
     */
    override fun observeFilter(): Flowable<Pair<StatisticsMetric, Int>> {
        return filterStateObservable
                .toFlowable(BackpressureStrategy.LATEST)
                .distinctUntilChanged()
    }

    /**
     * Nothing is cleared until the Completable is subscribed, and each subscription clears again.
     */
    override fun clear(): Completable {
        return Completable.fromAction { clearStoredState() }
    }

    override fun setSport(sport: Int) {
        preferences.edit {
            putInt(STATISTICS_SPORT, sport)
        }
        filterStateObservable.accept(getCurrentState())
    }

    private fun clearStoredState() {
        preferences.edit {
            // This removes every key in this file, so the metric and sport return to their
            // defaults.
            clear()
        }
        // After clearing, the emitted pair has -1 for the sport and the metric resolved from -1 or
        // DURATION.
        filterStateObservable.accept(getCurrentState())
    }

    private fun getCurrentState(): Pair<StatisticsMetric, Int> {
        return getMetric() to getSport()
    }

    companion object {

        private const val STATISTICS_FILTER = "STATISTICS_FILTER"
        private const val STATISTICS_METRIC = "STATISTICS_METRIC"
        private const val STATISTICS_SPORT = "STATISTICS_SPORT"

    }
}
