/*
 * Turns the tracker's per-metric source results into streams of wrapped measures. valuesOf
 * switches to a new handler stream for every result, so each new result cancels whatever the
 * previous one started. observeMeasuresRaw maps failed results to empty wrappers. observeMeasures
 * may instead replay the last good measure while the sensors the metric depends on report
 * meaningful data. observeMeasuresInfiniteValidOnly drops empties. A transform from
 * ValueTransformerHolder is applied last when requested.
 */
package com.torrodex.coach.domain.activity.processing.measure;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.dashboard.metrics.ValueTransformerHolder;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.tracking.DCTracker;
import com.torrodex.coach.domain.tracking.source.MeasureSensor;
import com.torrodex.coach.domain.tracking.source.SourceResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeasureProvider {
    private final Logger log = LoggerFactory.getLogger("MeasureProvider(" + System.identityHashCode(this) + ")");

    private final DCTracker tracker;
    private final TrackerSensorController sensorController;
    private final ValueTransformerHolder transformers;

    @Inject
    public MeasureProvider(
            DCTracker tracker,
            TrackerSensorController sensorController,
            ValueTransformerHolder transformers
    ) {
        this.tracker = tracker;
        this.sensorController = sensorController;
        this.transformers = transformers;
    }

    public Flowable<PrimitiveWrapper<DCMeasure>> observeMeasures(Metric metric) {
        return observeMeasures(metric, false);
    }

    @Deprecated
    public Flowable<PrimitiveWrapper<DCMeasure>> observeMeasures(Metric metric, boolean applyTransform) {
        // Created once per call and shared by every subscriber of the returned stream; it holds
        // null until the first ok result.
        AtomicReference<DCMeasure> lastOkMeasure = new AtomicReference<>();
        return valuesOf(metric, result -> {
                    if (result.isOk()) {
                        lastOkMeasure.set(result.extractIfOk());
                        return Flowable.just(new PrimitiveWrapper<>(result.extractIfOk()));
                    } else {
                        // A failed result does not end the stream; what is emitted depends on the
                        // sensor state.
                        return delayLastValueAccordingToSensorState(metric, lastOkMeasure);
                    }
                }
        )
                .map(transformIf(applyTransform));
    }

    public Flowable<DCMeasure> observeMeasuresInfiniteValidOnly(Metric metric) {
        return observeMeasuresInfiniteValidOnly(metric, false);
    }

    @Deprecated
    public Flowable<DCMeasure> observeMeasuresInfiniteValidOnly(Metric metric, boolean applyTransform) {
        // Built on the raw variant, so a failed result yields nothing here rather than an older
        // value.
        return observeMeasuresRaw(metric, applyTransform)
                .filter(it -> !it.isEmpty())
                .map(PrimitiveWrapper::getValue);
    }

    public Flowable<PrimitiveWrapper<DCMeasure>> observeMeasuresRaw(Metric metric) {
        // Delegates to observeMeasures, not the two-argument observeMeasuresRaw. Failed results
        // therefore take the sensor-state path and can repeat the last ok measure.
        return observeMeasures(metric, false);
    }

    public MeasureStatusSelector createStatusSelector(Metric metric) {
        return new MeasureStatusSelector(this, metric);
    }

    @Deprecated
    public Flowable<PrimitiveWrapper<DCMeasure>> observeMeasuresRaw(Metric metric, boolean applyTransform) {
        return valuesOf(metric, result -> {
                    if (result.isOk()) {
                        return Flowable.just(new PrimitiveWrapper<>(result.extractIfOk()));
                    } else {
                        return Flowable.just(PrimitiveWrapper.empty());
                    }
                }
        )
                .doOnSubscribe(it -> logHR(metric, "subscribed"))
                .doFinally(() -> logHR(metric, "finalized"))
                .map(transformIf(applyTransform));
    }

    private void logHR(Metric metric, String message, Object... params) {
        // Subscription and teardown are logged only for the current heart rate metric.
        if (metric == Metric.HEART_RATE_CURRENT) {
            log.info(message, params);
        }
    }

    private Flowable<PrimitiveWrapper<DCMeasure>> valuesOf(
            Metric metric,
            Function<SourceResult<DCMeasure>, Flowable<PrimitiveWrapper<DCMeasure>>> latestHandler
    ) {
        // switchMap cancels the previous handler stream, including any sensor watchers, when the
        // tracker emits a new result.
        return tracker.observeRawSourceMeasures(metric).switchMap(latestHandler);
    }

    private Flowable<PrimitiveWrapper<DCMeasure>> delayLastValueAccordingToSensorState(
            Metric metric,
            AtomicReference<DCMeasure> lastValue
    ) {
        // The metric's sensors are resolved once. After that, every change of the combined sensor
        // flag emits again: GPS flipping from false to true emits an empty wrapper, then the last
        // ok measure.
        return tracker.dependenciesOf(metric)
                .flatMapPublisher(sensors -> {
                    // A metric with no sensor dependencies never reuses the last value and emits
                    // one empty wrapper.
                    if (sensors.isEmpty()) {
                        return Flowable.just(false);
                    } else {
                        // A sensor the metric does not depend on counts as true, so only the
                        // required ones decide. With GPS alone, the HR side stays true and the
                        // result follows hasMeaningfulGps.
                        return Flowable.combineLatest(
                                watchGpsIfRequired(sensors),
                                watchHrIfRequired(sensors),
                                (gps, hr) -> gps && hr
                        );
                    }
                })
                .switchMap(it -> returnIf(lastValue, it));
    }

    private Flowable<Boolean> watchGpsIfRequired(List<MeasureSensor> sensors) {
        if (sensors.contains(MeasureSensor.GPS)) {
            return sensorController.hasMeaningfulGps();
        }

        return Flowable.just(true);
    }

    private Flowable<Boolean> watchHrIfRequired(List<MeasureSensor> sensors) {
        if (sensors.contains(MeasureSensor.HR)) {
            return sensorController.hasMeaningfulHr();
        }

        return Flowable.just(true);
    }

    private Flowable<PrimitiveWrapper<DCMeasure>> returnIf(AtomicReference<DCMeasure> lastValue, boolean flag) {
        if (flag) {
            // Wraps whatever the reference holds at that moment, which is null if no ok result has
            // arrived yet.
            return Flowable.just(new PrimitiveWrapper<>(lastValue.get()));
        } else {
            return Flowable.just(PrimitiveWrapper.empty());
        }
    }

    private Function<PrimitiveWrapper<DCMeasure>, PrimitiveWrapper<DCMeasure>> transformIf(boolean condition) {
        return it -> {
            // The flag is fixed when the function is built; the non-deprecated overloads all pass
            // false.
            if (condition) {
                return it.map(transformers::transform);
            } else {
                return it;
            }
        };
    }
}
