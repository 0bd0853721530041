/*
 * Turns one metric's measures into target zone readings. The constructor builds a cold pipeline
 * that maps each measure to a number, and then to a TargetZoneValue marked as too low, normal or
 * too high, with a position. Nothing flows until start subscribes that pipeline and forwards each
 * result into a shared subject, which getTargetZoneValues exposes. stop drops the subscription but
 * leaves the subject open, so a later start feeds the same stream again.
 */
package com.torrodex.coach.domain.activity.processing.coaching.targetZone.watchers;

import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValueType;
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZone;
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType;
import com.torrodex.coach.domain.utils.DoubleRange;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Measure target zone watching, doing all value analysis in a separate worker. Does not maintain the time that has passed in range.
 * Does not provide a smooth position transition.
 */
public class MeasureTargetZoneWatcher implements TargetZoneWatcher {

    private final Logger log;
    private final CoachingTargetZoneType zoneType;
    private final DoubleRange targetZoneRange;
    private final DoubleRange widgetRange;
    private final DoubleRange displayRange;
    private final Flowable<TargetZoneValue> worker;
    /**
     * Stays open across start and stop, so consumers subscribe once; readings emitted while nobody
     * listens are not kept.
     */
    private final Subject<TargetZoneValue> publisher = PublishSubject.create();
    private final CompositeDisposable work = new CompositeDisposable();

    public MeasureTargetZoneWatcher(CoachingTargetZone range, MeasureProvider measureProvider) {
        zoneType = range.getZoneType();
        log = LoggerFactory.getLogger("TargetZoneWatcher(" + zoneType.metric + ")");
        targetZoneRange = range.getValueRange();
        widgetRange = range.getWidgetRange();
        displayRange = range.getDisplayRange();
        // Empty measures become the sentinel so createTargetZoneValue can turn them into
        // TargetZoneValue.EMPTY; a present measure must hold a DCMeasure, otherwise the cast fails
        // inside the pipeline and start's error handler logs it.
        worker = measureProvider.observeMeasures(zoneType.metric)
                .map(value -> value.isEmpty() ? abnormalValueType : ((DCMeasure) value.getValue()).getValue().doubleValue())
                .map(value -> createTargetZoneValue(value, zoneType));
    }

    @Override
    public CoachingTargetZoneType getZoneType() {
        return zoneType;
    }

    @Override
    public Flowable<TargetZoneValue> getTargetZoneValues() {
        //noinspection RedundantCast
        return publisher.toFlowable(BackpressureStrategy.LATEST).<TargetZoneValue>hide();
    }

    @Override
    public DoubleRange getDisplayRange() {
        return displayRange;
    }

    @Override
    public void start() {
        // Clearing first means a second start without stop replaces the running subscription
        // instead of adding a duplicate feed.
        work.clear();
        // Errors are logged and not forwarded, so the worker never terminates the publisher; the
        // failed subscription simply ends until the next start.
        work.add(worker.subscribe(publisher::onNext, e -> log.warn("zone watcher worker failed", e)));
    }

    @Override
    public void stop() {
        work.clear();
    }

    private TargetZoneValue createTargetZoneValue(double value, CoachingTargetZoneType type) {
        if (value == abnormalValueType) {
            return TargetZoneValue.EMPTY;
        } else if (value <= widgetRange.getMin()) {
            return new TargetZoneValue(type, TargetZoneValueType.TOO_LOW, minimumPosition);
        } else if (value < targetZoneRange.getMin()) {
            return new TargetZoneValue(type, TargetZoneValueType.TOO_LOW,
                    DoubleRange.percentage(value, widgetRange.getMin(), targetZoneRange.getMin()));
        } else if (value <= targetZoneRange.getMax()) {
            return new TargetZoneValue(type, TargetZoneValueType.NORMAL, targetZoneRange.percentage(value));
        } else if (value < widgetRange.getMax()) {
            return new TargetZoneValue(type, TargetZoneValueType.TOO_HIGH,
                    DoubleRange.percentage(value, targetZoneRange.getMax(), widgetRange.getMax()));
        } else if (value >= widgetRange.getMax()) {
            return new TargetZoneValue(type, TargetZoneValueType.TOO_HIGH, maximumPosition);
        } else {
            // Only a NaN value gets here, since every comparison above is false for NaN.
            return new TargetZoneValue(type, TargetZoneValueType.NORMAL, targetZoneRange.percentage(value));
        }
    }

    private final static double abnormalValueType = -100500.0;
    private final static double minimumPosition = 0.0;
    private final static double maximumPosition = 1.0;
}
