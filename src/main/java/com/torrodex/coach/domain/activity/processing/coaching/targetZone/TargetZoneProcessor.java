/*
 * Runs one target zone watcher at a time and republishes its output as two replaying streams: the
 * display configuration of the loaded zone and its live zone values. loadTargetZone stops the
 * previous watcher, builds a new one, publishes its configuration, starts it and forwards its
 * values on the computation scheduler. stop clears both streams with empty wrappers, which the
 * getters filter out. It also raises a generation counter, so values still in flight from an older
 * watcher are discarded.
 */
package com.torrodex.coach.domain.activity.processing.coaching.targetZone;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.targetZone.watchers.MeasureTargetZoneWatcher;
import com.torrodex.coach.domain.activity.processing.coaching.targetZone.watchers.NoTargetZoneWatcher;
import com.torrodex.coach.domain.activity.processing.coaching.targetZone.watchers.TargetZoneWatcher;
import com.torrodex.coach.domain.activity.processing.measure.MeasureProvider;
import com.torrodex.coach.domain.di.DIProvider;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.coaching.activity.DisplayTargetZoneConfiguration;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneType;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue;
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZone;
import com.torrodex.coach.domain.entities.coaching.common.CoachingTargetZoneType;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TargetZoneProcessor implements TargetZoneProcessorApi, CoachingTargetZoneSource {

    private static final Logger log = LoggerFactory.getLogger("TargetZoneProcessor");

    /**
     * Empty wrappers act as a cleared marker: the subject replays them to late subscribers and the
     * getters drop them, so nobody sees a value from a stopped zone.
     */
    private final Subject<PrimitiveWrapper<TargetZoneValue>> targetZoneValueSubject = BehaviorSubject.create();
    private final Subject<PrimitiveWrapper<DisplayTargetZoneConfiguration>> targetZoneConfigurationSubject = BehaviorSubject.create();

    /**
     * Holds the subscription to the current watcher's values. stop clears it rather than disposing
     * it, so later loads can still add to it.
     */
    private final CompositeDisposable watcherDisposable = new CompositeDisposable();
    private final MeasureProvider measureProvider;
    private final SchedulersWrapper schedulers;

    /**
     * Null only until the first load, which is why stop checks it.
     */
    private TargetZoneWatcher watcher = null;
    /**
     * Raised under the lock in stop and compared under the same lock in publishZoneValue; volatile
     * lets loadTargetZone read it without the lock.
     */
    private volatile long publishGeneration = 0;

    @Inject
    public TargetZoneProcessor(final MeasureProvider measureProvider, final SchedulersWrapper schedulers) {
        this.measureProvider = measureProvider;
        this.schedulers = schedulers;
    }

    private static DisplayTargetZoneConfiguration getTargetZoneConfiguration(final CoachingTargetZone targetZone, final TargetZoneWatcher currentWatcher) {
        log.debug("[COACHING EVENT] getTargetZoneConfiguration zone = {}", targetZone);
        // A null zone yields NO_TARGET_ZONE without reading the watcher.
        if (targetZone == null) {
            log.debug("[COACHING EVENT] getTargetZoneConfiguration, returning NO_TARGET_ZONE because zone = null");
            return DisplayTargetZoneConfiguration.NO_TARGET_ZONE;
        } else {
            log.debug("[COACHING EVENT] getTargetZoneConfiguration returning wrapZoneType = {}", wrapZoneType(targetZone.getZoneType()));
            return new DisplayTargetZoneConfiguration(wrapZoneType(targetZone.getZoneType()), currentWatcher.getDisplayRange());
        }
    }

    private static TargetZoneType wrapZoneType(final CoachingTargetZoneType zoneTarget) {
        // Only the three listed types have a direct match; every other type falls through to
        // FREE_ZONE.
        switch (zoneTarget) {
            case SPEED_ABSOLUTE:
                return TargetZoneType.SPEED_ABSOLUTE;
            case HEART_RATE_ABSOLUTE:
                return TargetZoneType.BPM_ABSOLUTE;
            case HEART_RATE_RELATIVE:
                return TargetZoneType.BPM_RELATIVE;
            default:
                return TargetZoneType.FREE_ZONE;
        }
    }

    @Override
    public void loadTargetZone(final CoachingTargetZone targetZone) {
        // Stopping first also raises the generation, so the value captured below belongs to this
        // load alone.
        stop();
        log.info("load new TargetZone {}", targetZone);
        this.watcher = watcherOf(targetZone);
        // The watcher must already exist here, because the configuration reads its display range.
        targetZoneConfigurationSubject.onNext(PrimitiveWrapper.of(getTargetZoneConfiguration(targetZone, this.watcher)));

        this.watcher.start();
        // Example: the first load leaves generation 1. Loading zone B stops A and raises it to 2,
        // so a value from A that reaches publishZoneValue late still carries 1 and is dropped.
        final long generation = this.publishGeneration;
        watcherDisposable.add(
                this.watcher
                        .getTargetZoneValues()
                        .map(PrimitiveWrapper::of)
                        .observeOn(this.schedulers.getComputation())
                        .doOnNext(v -> log.trace("publish zoneValue {}", v))
                        .subscribe(v -> publishZoneValue(generation, v), e -> log.error("unexpected", e)));
    }

    private synchronized void publishZoneValue(final long generation, final PrimitiveWrapper<TargetZoneValue> value) {
        // The check and the emit share the lock with stop, so no value can slip in after stop has
        // pushed its empty marker.
        if (generation == this.publishGeneration) {
            targetZoneValueSubject.onNext(value);
        }
    }

    @Override
    public void stop() {
        if (this.watcher != null) {
            this.watcher.stop();
        }
        // Watcher values are cut off before the markers are pushed; the generation check covers
        // values already queued on the computation scheduler.
        watcherDisposable.clear();
        synchronized (this) {
            this.publishGeneration++;
            targetZoneConfigurationSubject.onNext(PrimitiveWrapper.empty());
            targetZoneValueSubject.onNext(PrimitiveWrapper.empty());
        }
    }

    @Override
    public Flowable<TargetZoneValue> getTargetZoneValues() {
        return targetZoneValueSubject.toFlowable(BackpressureStrategy.LATEST)
                .filter(PrimitiveWrapper::isNotEmpty)
                .map(PrimitiveWrapper::getValue);
    }

    @Override
    public Flowable<DisplayTargetZoneConfiguration> getTargetZoneConfigurationValues() {
        return targetZoneConfigurationSubject.toFlowable(BackpressureStrategy.LATEST)
                .filter(PrimitiveWrapper::isNotEmpty)
                .map(PrimitiveWrapper::getValue)
                .doOnNext(v -> log.debug("[COACHING EVENTS] getTargetZoneConfigurationValues, onNext: {}", v));
    }

    private TargetZoneWatcher watcherOf(final CoachingTargetZone targetZone) {
        // Null gets a watcher with no zone, so loadTargetZone(null) still has a watcher to start
        // and subscribe to.
        if (targetZone != null) {
            return new MeasureTargetZoneWatcher(targetZone, measureProvider);
        }
        return new NoTargetZoneWatcher();
    }

    public static class Provider extends DIProvider<TargetZoneProcessor> {
        @Inject
        public Provider(final TargetZoneProcessor instance) {
            super(instance);
        }
    }

}
