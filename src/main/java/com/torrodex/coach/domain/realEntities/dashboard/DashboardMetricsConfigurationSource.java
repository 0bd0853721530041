/*
 * Turns the selected sport, the active and auto metric lists, the HR sensor state and the excluded
 * dashboard metrics into the final ordered list of metrics to show. Each sport switch replaces the
 * inner combination. Bursts of changes are collapsed every 16 ms, and composeMetricsList applies
 * the sensor and exclusion rules in that order. The resulting stream is shared among subscribers.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.entities.DcHrSensorState;
import com.torrodex.coach.domain.entities.activity.DashboardMetricsWrapper;
import com.torrodex.coach.domain.entities.sport.DCSport;
import com.torrodex.coach.domain.entities.sport.DCSportType;
import com.torrodex.coach.domain.gateways.DashboardMetricsFetcher;
import com.torrodex.coach.domain.tracking.MetricPriority;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Source aggregates all sources for metrics list on dashboard teak it as
 * needed and creates final metrics list ready for displaying
 */
public class DashboardMetricsConfigurationSource {
    private static final Logger log = LoggerFactory.getLogger("DashboardMetricsConfiguration");
    /**
     * A full dashboard has four metric slots, and index 3 is the last of them.
     */
    private static final int FULL_SIZED_DASHBOARD = 4;
    private static final int BOTTOM_RIGHT_INDEX = 3;
    private final Flowable<List<Metric>> metricsConfigurationObservable;
    private final BuildConfiguration configuration;

    @Inject
    public DashboardMetricsConfigurationSource(BuildConfiguration configuration,
                                               DashboardMetricsFetcher auto,
                                               SelectedSportProvider sportProvider,
                                               DashboardDisabledMetricsSource disabled,
                                               DCPreferredSensor preferredSensor) {
        this.configuration = configuration;
        // switchMap drops the previous sport's inner subscriptions when a new sport is selected.
        // The auto list comes from a single-value source turned into a Flowable. throttleLast
        // emits only the latest combination at the end of each 16 ms window.
        this.metricsConfigurationObservable = sportProvider
                .observeSelectedSport()
                .switchMap(sport -> Flowable.combineLatest(
                        auto.secondaryMetrics(sport.getId()),
                        auto.secondaryAutoMetrics(sport.getId()).toFlowable(),
                        preferredSensor.observeSensor(),
                        disabled.observeDisabledMetrics().map(ExcludedMetricsConfig::getDashboard),
                        (active, auto1, state, list) -> {
                            return new Arguments(sport, active, auto1, state, list);
                        }
                ))
                .throttleLast(16, TimeUnit.MILLISECONDS)
                .map(this::composeMetricsList)
                .share();
    }


    public Flowable<List<Metric>> listenMetricsConfiguration() {
        return metricsConfigurationObservable;
    }

    private List<Metric> composeMetricsList(Arguments arguments) {

        if(configuration.getType().isDeveloperMode()) {
            log("SOURCES: \n\t* sport={} \n\t* sensor={} \n\t* active={} \n\t* auto={}", arguments.sport, arguments.sensor, arguments.active, arguments.auto);
        }

        // Works on a copy, so the active wrapper's own list is not changed by the removals and
        // replacements below.
        List<Metric> result = new ArrayList<>(arguments.active.getMetrics());

        //Specific manual settings and rules
        if (!arguments.sensor.isAvailable()) {
            //If sensor is not available
            if (arguments.sport.isIndoor() || arguments.sport.getType() == DCSportType.IMMERSION) {
                //If sport is indoor or in water, we'd better to remove HR Metrics
                log("Remove HR Specific because sensor not paired");
                // removeAll drops every occurrence of any HR-specific metric, so the list can
                // become shorter than four.
                result.removeAll(MetricPriority.HR_SPECIFIC);
            }
            //otherwise it's okay, we use only places for HR-specific Metrics to another case
        } else {
            //If sensor is available but sport is outdoor, and dashboard has bottom-right place for
            //HR-specific data, try to put there something useful
            if (arguments.sport.isOutdoor() && arguments.active.isAuto() && result.size() == FULL_SIZED_DASHBOARD) {
                log("Replace BOTTOM_RIGHT Metric, cause HR available and AUTO mode");
                // Example: outdoor sport, auto mode, four metrics [A, B, C, D] with the sensor
                // available become [A, B, C, HEART_RATE_CURRENT].
                result.set(BOTTOM_RIGHT_INDEX, Metric.HEART_RATE_CURRENT);
            }
        }

        //And figure out we have which of metrics disabled
        if (!arguments.excluded.isEmpty()) {
            //The only opened way: try to replace invalid with auto
            if(configuration.getType().isDeveloperMode()) {
                log("Replace any Metric, cause excluded list not empty: {}", LambdaUtils.printIterable(arguments.excluded));
            }
            // Runs after the sensor rules. Each excluded metric is replaced by the auto metric at
            // the same position, or removed when the auto list is too short.
            replaceByPositions(result, arguments.auto.getMetrics(), arguments.excluded::contains);
        }

        // And if there is any other - just leave this as is

        if(configuration.getType().isDeveloperMode()) {
            log("result: result={}", LambdaUtils.printIterable(result));
        }
        return result;
    }

    /**
     * Writes at debug level only in developer mode, so callers can log without checking the mode
     * first.
     */
    private void log(String message, Object... arguments){
        if(configuration.getType().isDeveloperMode()) {
            log.debug(message, arguments);
        }
    }

    /**
     * index counts original positions and still advances after a removal. Example: [A, X, B, Y]
     * with candidates [C1, C2] and X, Y invalid. X at position 1 becomes C2, and Y at position 3
     * has no candidate, so the result is [A, C2, B]. Replacements are not re-checked against the
     * predicate. An exception from the predicate is logged and that element is kept.
     */
    private static <T> void replaceByPositions(List<T> list, List<T> candidates, Function<T, Boolean> invalid) {
        final ListIterator<T> iterator = list.listIterator();
        int index = 0;
        while (iterator.hasNext()) {
            try {
                if (invalid.apply(iterator.next())) {
                    if (index < candidates.size()) {
                        iterator.set(candidates.get(index));
                    } else {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                log.warn("replacement function failed with", e);
            }
            index++;
        }
    }

    /**
     * Snapshot of one combined emission: the sport it belongs to plus the latest active list, auto
     * list, sensor state and excluded dashboard metrics.
     */
    static class Arguments {
        final DCSport sport;
        final DashboardMetricsWrapper active;
        final DashboardMetricsWrapper auto;
        final DcHrSensorState sensor;
        final List<Metric> excluded;

        Arguments(DCSport sport,
                  DashboardMetricsWrapper active,
                  DashboardMetricsWrapper auto,
                  DcHrSensorState sensor, List<Metric> excluded) {
            this.sport = sport;
            this.active = active;
            this.auto = auto;
            this.sensor = sensor;
            this.excluded = excluded;
        }
    }
}
