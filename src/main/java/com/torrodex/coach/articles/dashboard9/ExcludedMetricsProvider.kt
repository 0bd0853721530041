/*
 * Works out which metric groups the dashboard hides. The heart-rate sensor state maps to an empty
 * config when the sensor is ready, and otherwise to a config that excludes the heart-rate detail
 * groups. excludedMetrics combines this sensor-derived stream with a constant empty stream, wraps
 * each in RxUtils.retryWithFallback, and folds the resulting configs with
 * ExcludedMetricsConfig.merge.
 */
package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.lifecycle2.MetricGroups
import io.reactivex.Flowable
import com.torrodex.coach.domain.utils.RxUtils

private fun emptyMetrics(): ExcludedMetricsConfig {
    return ExcludedMetricsConfig.empty()
}

private fun defaultMetrics(): ExcludedMetricsConfig {
    return ExcludedMetricsConfig.empty()
}

/**
 * Example: a state with isReady false yields a config excluding
 * MetricGroups.getHeartRateDetails(), while a ready state excludes nothing.
 */
private val StateToExcludedConfig = { state: DcHrSensorState ->
    if (state.isReady) {
        ExcludedMetricsConfig.empty()
    } else {
        ExcludedMetricsConfig.excluding(MetricGroups.getHeartRateDetails())
    }
}

/**
 * Folds left to right with merge. reduce throws on an empty list, so at least one config is
 * needed.
 */
private val ExcludedConfigListReducer = { values: List<ExcludedMetricsConfig> ->
    values.reduce { a, b -> ExcludedMetricsConfig.merge(a, b) }
}

class ExcludedMetricsProvider(private val sensorRepository: RecordingControl) {

    private fun emptyMetricsSource(): Flowable<ExcludedMetricsConfig> {
        return Flowable.just(ExcludedMetricsConfig.empty())
    }

    private fun sensorMetricsConfigs(): Flowable<ExcludedMetricsConfig> {
        return sensorRepository.observeHrSensorState().A0(StateToExcludedConfig::invoke)
    }

    /**
     * The fallback lambdas for both inputs return an empty config.
     */
    fun excludedMetrics(): Flowable<ExcludedMetricsConfig> {
        return Flowable.u(
            listOf(
                RxUtils.retryWithFallback(sensorMetricsConfigs()) { emptyMetrics() },
                RxUtils.retryWithFallback(emptyMetricsSource())   { defaultMetrics() }
            )
        ) { results -> results.map { it as ExcludedMetricsConfig } }
            .A0(ExcludedConfigListReducer::invoke)
    }
}
