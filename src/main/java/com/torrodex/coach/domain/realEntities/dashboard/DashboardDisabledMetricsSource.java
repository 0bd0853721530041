/*
 * Produces the metrics the dashboard should hide by merging the output of each exclusion rule into
 * one ExcludedMetricsConfig. The HR rule follows the preferred sensor, and the second rule is a
 * constant empty config.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.tracking.MetricPriority;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Flowable;

import java.util.Arrays;

import javax.inject.Inject;

public class DashboardDisabledMetricsSource {

    private final DCPreferredSensor sensorRepository;

    @Inject
    public DashboardDisabledMetricsSource(DCPreferredSensor sensorRepository) {
        this.sensorRepository = sensorRepository;
    }

    public Flowable<ExcludedMetricsConfig> observeDisabledMetrics() {
        // combineLatest over a list hands the latest values as an Object array. They are cast back
        // to ExcludedMetricsConfig and folded with merge, starting from empty. Each source is
        // wrapped by RxUtils.protectWith with empty as the supplied fallback.
        return Flowable
                .combineLatest(Arrays.asList(
                        RxUtils.protectWith(observeHrMetricsDisabled(), ExcludedMetricsConfig::empty),
                        RxUtils.protectWith(observeAnotherMetricsDisabled(), ExcludedMetricsConfig::empty)
                ), objects -> LambdaUtils.map(objects, o -> (ExcludedMetricsConfig) o))
                .map((list) -> LambdaUtils.reduce(ExcludedMetricsConfig.empty(), list, ExcludedMetricsConfig::merge));
    }

    /**
     * 1. If HR Sensor is disconnected, inject it's HR-Metrics into excluded metrics
     */
    private Flowable<ExcludedMetricsConfig> observeHrMetricsDisabled() {
        // An unavailable sensor excludes every HR_SPECIFIC metric. An available one excludes
        // nothing.
        return sensorRepository.observeSensor().map((state) -> {
            if (state.isAvailable()) {
                return ExcludedMetricsConfig.empty();
            }
            return ExcludedMetricsConfig.all(MetricPriority.HR_SPECIFIC);
        });
    }

    /**
     * 2. There may be some other metrics to exclude, but now we don't need them
     */
    private Flowable<ExcludedMetricsConfig> observeAnotherMetricsDisabled() {
        // This source emits a single empty config. combineLatest needs one value from every source
        // before it emits, so this emission is needed even though it adds nothing.
        return Flowable.just(ExcludedMetricsConfig.empty());
    }

}
