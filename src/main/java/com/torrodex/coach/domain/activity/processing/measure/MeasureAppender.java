/*
 * Enriches a stream of measure bundles with one extra metric. The constructor turns the provider's
 * raw stream for that metric into (metric, measure) pairs, and apply joins each upstream bundle
 * with the newest pair. validateMeasure admits the measure only when the bundle has a positive
 * time and the measure is present and close enough in time; otherwise the bundle passes through
 * unchanged. formatMeasure converts duration to seconds before the value is added under the
 * metric's id.
 */
package com.torrodex.coach.domain.activity.processing.measure;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeasureAppender implements FlowableTransformer<SimpleMeasureBundle, SimpleMeasureBundle> {
    private final Logger log = LoggerFactory.getLogger("MeasureAppender(" + System.identityHashCode(this) + ")");
    private final long periodMillis;
    private final Flowable<Pair<Metric, DCMeasure>> measures;

    public MeasureAppender(MeasureProvider measureProvider, Metric metric, long maxDelayMs) {
        this.periodMillis = maxDelayMs;
        // The leading null pair gives withLatestFrom a value at once. withLatestFrom discards
        // upstream items until the other source has emitted, so without this pair early bundles
        // would be dropped. With it, they pass on unchanged.
        this.measures = measureProvider.observeMeasuresRaw(metric, false)
                .map(it -> new Pair<>(metric, it.getValue()))
                .startWith(new Pair<>(metric, null));
    }

    private static boolean validateMeasure(
            DCMeasureBundle inputBundle,
            Metric expectedMetric,
            DCMeasure extractedMeasure,
            long maxDelayMillis,
            Logger log
    ) {
        if (inputBundle.getTime() <= 0) {
            log.debug("{} skipped cause bundle with invalid time", expectedMetric);
            return false;
        } else if (extractedMeasure == null) {
            log.debug("{} skipped cause source in invalid state", expectedMetric);
            return false;
        } else {
            long timeDifference = Math.abs(inputBundle.getTime() - extractedMeasure.getTime());
            // The limit is exclusive: with 1000 ms, bundle time 10000 and measure time 9000 differ
            // by exactly 1000 and the measure is skipped. Math.abs also accepts a measure slightly
            // ahead of the bundle.
            if (timeDifference >= maxDelayMillis) {
                log.debug("{} skipped cause diff {}ms is too big", expectedMetric, timeDifference);
                return false;
            } else {
                return true;
            }
        }
    }

    private static Number formatMeasure(DCMeasure measure) {
        switch (measure.getMetric()) {
            case DURATION:
                // Truncates to whole seconds: 2500 ms becomes 2.
                return TimeUnit.MILLISECONDS.toSeconds(measure.getValue().longValue());
            default:
                return measure.getValue();
        }
    }

    @Override
    public Publisher<SimpleMeasureBundle> apply(Flowable<SimpleMeasureBundle> upstream) {
        return upstream.withLatestFrom(this.measures,
                        (bundle, measurePair) -> {
                            Metric metric = measurePair.first;

                            DCMeasure measure = measurePair.second;
                            if (!validateMeasure(bundle, metric, measure, periodMillis, log)) {
                                // A rejected measure is not an error; the bundle continues without
                                // this metric.
                                return bundle;
                            }

                            Number value = formatMeasure(measure);
                            SimpleMeasureBundle newMeasure = SimpleMeasureBundle.ofValue(metric.getId(), value);
                            // The combined bundle replaces the upstream one for every later stage.
                            return bundle.concatWithMeasuresFrom(newMeasure);
                        }
                );
    }
}
