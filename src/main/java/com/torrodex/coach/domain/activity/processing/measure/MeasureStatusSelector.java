/*
 * Picks the measure stream a metric exposes for each activity status. On CREATED it emits a
 * freshly built starting measure, on STARTED it follows the provider's live stream, and on any
 * other status it replays the last measure it emitted. Every value that passes through select is
 * stored in latest, so a later status can repeat it. The first STARTED item, if empty, is held
 * back for one second.
 */
package com.torrodex.coach.domain.activity.processing.measure;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCMeasure;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeUtils;

public class MeasureStatusSelector {

    /**
     * Suppliers for the CREATED value of each metric; a metric not listed here starts at
     * DEFAULT_SPECIAL_VALUE. Callables are used so that TIME reads the clock each time a measure
     * is built, not once when the class loads.
     */
    private static final Map<Metric, Callable<Number>> INITIAL_SPECIAL_VALUES = new HashMap<Metric, Callable<Number>>() {{
        Callable<Number> maxIntValue = () -> Integer.MAX_VALUE;
        put(Metric.SPEED_CURRENT, () -> 0);
        put(Metric.PACE, maxIntValue);
        put(Metric.PACE_AVG, maxIntValue);
        put(Metric.PACE_AVG_LAST_KM, maxIntValue);
        put(Metric.TIME, DateTimeUtils::currentTimeMillis);
    }};

    private static final Number DEFAULT_SPECIAL_VALUE = 0;

    private final AtomicReference<DCMeasure> latest = new AtomicReference<>();
    /**
     * Shared by every select call on this instance, so the one-second hold happens at most once
     * per selector, not once per subscription.
     */
    private final AtomicBoolean firstStartedValue = new AtomicBoolean(true);

    private final MeasureProvider measureProvider;
    private final Metric metric;

    /**
     * Any exception from a supplier is rethrown unchecked. Example: PACE gives a measure of
     * Integer.MAX_VALUE stamped with the current time, and a metric missing from the map gives 0.
     */
    private static PrimitiveWrapper<DCMeasure> initialOf(Metric metric) {
        try {
            Callable<Number> specialCallable = INITIAL_SPECIAL_VALUES.get(metric);
            Number value = specialCallable == null ? DEFAULT_SPECIAL_VALUE : specialCallable.call();
            return new PrimitiveWrapper<>(new DCMeasure(value, System.currentTimeMillis(), metric));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    MeasureStatusSelector(MeasureProvider measureProvider, Metric metric) {
        this.measureProvider = measureProvider;
        this.metric = metric;
    }

    public Flowable<PrimitiveWrapper<DCMeasure>> select(DCActivityStatus newStatus) {
        // defer picks the branch at subscription time, so the default branch reads latest when
        // subscribed, not when select is called; doOnNext then records every emitted value back
        // into latest.
        return Flowable.defer(() -> {
            switch (newStatus) {
                case CREATED:
                    return Flowable.just(initialOf(metric));
                case STARTED:
                    return stream().switchMapSingle(item -> {
                        // Only the very first item, and only if it is empty, waits a second;
                        // switchMapSingle drops that waiting item if a newer one arrives within
                        // the second.
                        if (firstStartedValue.getAndSet(false) && item.isEmpty()) {
                            return Single.timer(1, TimeUnit.SECONDS).map(t -> item);
                        } else {
                            return Single.just(item);
                        }
                    });
                default:
                    // If nothing has been emitted yet, latest is null and the wrapper holds null.
                    return Flowable.just(new PrimitiveWrapper<>(latest.get()));
            }
        }).doOnNext(v -> latest.set(v.getValue()));
    }

    private Flowable<PrimitiveWrapper<DCMeasure>> stream() {
        return measureProvider.observeMeasures(metric, true);
    }

}
