/*
 * Turns the vocal-frequency settings into a stream of trigger measures, each paired with the
 * settings config that produced it. The frequency mode is combined with the currently selected
 * sport, and the resulting config picks a time-based or distance-based pipeline. Each switchMap
 * stage drops the previous pipeline whenever the mode, sport or selected interval changes. Both
 * pipelines read the shared skipFilter flag, which lets one trigger through without its own test.
 */
package com.torrodex.coach.domain.activity.processing.facade;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.gateways.VocalFrequencySettingsSaver;
import com.torrodex.coach.domain.settings.vocal.FrequencyMode;
import com.torrodex.coach.domain.settings.vocal.VocalFrequencySettingsConfig;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The following class emits the values from which the vocal feedback should be taken, for distance the previous value
 * state is held.
 */
public class RecurrentVocalFeedbackSource {

    private static final Logger log = LoggerFactory.getLogger("RecurrentVocalFeedbackSource");
    /**
     * Both constants are used as moduli, not minimums: distance triggers fire when a multiple of
     * 100 is crossed, and time triggers need a value divisible by 60.
     */
    private static final long MIN_DISTANCE_THRESHOLD = 100;
    private static final long MIN_TIME_THRESHOLD = 60;

    private final BuildConfiguration build;
    private final MeasureProvider measureProvider;
    private final SelectedSportProvider selectedSportProvider;
    private final VocalFrequencySettingsSaver vocalFrequencySettingsSaver;
    /**
     * Shared by both pipelines; whichever one first reaches its test after the flag is set
     * consumes it.
     */
    private AtomicBoolean skipFilter = new AtomicBoolean(false);

    @Inject
    public RecurrentVocalFeedbackSource(VocalFrequencySettingsSaver vocalFrequencySettingsSaver, SelectedSportProvider selectedSportProvider, MeasureProvider measureProvider, BuildConfiguration build) {
        this.vocalFrequencySettingsSaver = vocalFrequencySettingsSaver;
        this.selectedSportProvider = selectedSportProvider;
        this.measureProvider = measureProvider;
        this.build = build;
    }

    /**
     * If set, the next observation skips the threshold test once.
     */
    void setSkipFilter(boolean skipFilter) {
        this.skipFilter.set(skipFilter);
    }

    Flowable<Pair<VocalFrequencySettingsConfig, DCMeasure>> observeMeasureVocalFeedbackTriggers() {
        return vocalFrequencySettingsSaver.frequencyModeObservable()
                .switchMap(this::wrapWithCurrentSport)
                .switchMap(this::selectTrigger)
                .doOnNext(metric -> log.debug("[VF] trigger metrics feedback of {}({})", metric.second.getMetric(), metric.second.getValue()));
    }

    private Flowable<VocalFrequencySettingsConfig> wrapWithCurrentSport(FrequencyMode currentMode) {
        return selectedSportProvider.observeSelectedSport()
                .map(sport -> new VocalFrequencySettingsConfig(sport, currentMode));
    }

    private Flowable<Pair<VocalFrequencySettingsConfig, DCMeasure>> selectTrigger(VocalFrequencySettingsConfig config) {
        Function<DCMeasure, Pair<VocalFrequencySettingsConfig, DCMeasure>> map
                = measure -> Pair.of(config, measure);

        switch (config.getCurrentMode()) {
            case TIME:
                return observeTimeEach().map(map);
            case DISTANCE:
                return observeDistanceEach().map(map);
            default:
                // In developer mode an unknown mode throws inside switchMap, which ends the whole
                // trigger stream with that error; otherwise the time pipeline is used.
                if (build.getType().isDeveloperMode()) {
                    throw new IllegalStateException(config.getCurrentMode() + " vocal mode not supported!");
                }
                return observeTimeEach().map(map);
        }
    }

    private Flowable<DCMeasure> observeTimeEach() {
        return vocalFrequencySettingsSaver.observeSelectedTimeSeconds()
                .switchMap(vocalSeconds -> filterAndPairWithMeasure(vocalSeconds, Metric.DURATION))
                .map(pair -> new VocalMeasureResult.Time(pair.first, pair.second))
                .distinct(VocalMeasureResult.Time::value)
                .filter(time -> time.value() > 0 && time.value() % MIN_TIME_THRESHOLD == 0)
                .filter(time -> {
                    if (skipFilter.compareAndSet(true, false)) return true;
                    return time.test();
                })
                .map(VocalMeasureResult.Time::getMeasure);
    }

    private Flowable<DCMeasure> observeDistanceEach() {
        // holds the previously observed distance measure
        final AtomicReference<DCMeasure> previousEntityHolder = new AtomicReference<>(DCMeasure.empty(0, Metric.DISTANCE));
        return vocalFrequencySettingsSaver.observeSelectedDistanceMeters()
                .switchMap(vocalDistance -> filterAndPairWithMeasure(vocalDistance, Metric.DISTANCE))
                .map(pair -> new VocalMeasureResult.Distance(pair.first, pair.second, previousEntityHolder.getAndSet(pair.first)))
                .distinct(VocalMeasureResult.Distance::value)
                .filter(distance -> distance.value() % MIN_DISTANCE_THRESHOLD < distance.previousValue % MIN_DISTANCE_THRESHOLD)
                .filter(distance -> {
                    if (skipFilter.compareAndSet(true, false)) return true;
                    return distance.test();
                })
                .map(VocalMeasureResult.Distance::getMeasure);
    }

    private Flowable<Pair<DCMeasure, Integer>> filterAndPairWithMeasure(int thresholdValue, Metric metric) {
        // defer makes the log and the zero check run on each subscription; a zero threshold yields
        // an empty stream, so no triggers arrive until another setting is emitted.
        return Flowable.defer(() -> {
            log.debug("[VF] switch to {} with threshold {}", metric, thresholdValue);
            if (thresholdValue == 0) {
                log.warn("[VF] threshold is zero - no observation!");
                return Flowable.empty();
            }
            return measureProvider.observeMeasuresInfiniteValidOnly(metric);
        }).map(measure -> Pair.of(measure, thresholdValue));
    }

}
