/*
 * Turns the selected sport and the tracker's raw GPS state, speed measures and locations into a
 * stream of GpsSensorEvent values. Indoor sports yield NOT_REQUIRED. Otherwise each raw GPS state
 * becomes a setup problem or SEARCHING, or, while connected, an accuracy grade taken from the
 * latest location. Each subscription gets its own GpsLostTimeoutHelper and a holder of the last
 * emitted event. Together they decide whether a failing speed measure means the fix was lost or
 * was never found.
 */
package com.torrodex.coach.domain.activity.processing.events.gps;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.events.SensorEventSource;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.tracking.DCTracker;
import com.torrodex.coach.domain.tracking.source.Connection;
import com.torrodex.coach.domain.tracking.source.MeasureSensor;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Flowable;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import lombok.val;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent.CHECK_PERMISSION;
import static com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent.CHECK_SETTINGS;
import static com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent.NOT_REQUIRED;
import static com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent.SEARCHING;
import static com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent.VALUES_AVERAGE;
import static com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent.VALUES_OK;
import static com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent.VALUES_POOR;

public class GpsEventsSource implements SensorEventSource<GpsSensorEvent> {

    private static final String TAG = "GpsEventsSource";
    private static final Logger log = LoggerFactory.getLogger(TAG);

    /**
     * estimateAccuracy grades a location accuracy above this value as VALUES_POOR, above
     * ACCURACY_AVERAGE as VALUES_AVERAGE, and anything else as VALUES_OK.
     */
    public static final double ACCURACY_POOR = 163;
    /**
     * Both delays go to GpsLostTimeoutHelper, which builds its timers from them in seconds.
     */
    private static final long DELAY_BEFORE_LOST = 15;
    private static final long DELAY_AFTER_LOST = 15;
    public static final double ACCURACY_AVERAGE = 48;

    private final DCTracker tracker;
    private final SelectedSportProvider sportProvider;

    @Inject
    public GpsEventsSource(DCTracker tracker, SelectedSportProvider sportProvider) {
        this.tracker = tracker;
        this.sportProvider = sportProvider;
    }

    @Override
    public MeasureSensor sensor() {
        return MeasureSensor.GPS;
    }

    @Override
    public Flowable<GpsSensorEvent> observeEvents() {
        // switchMap disposes the GPS watch of the previous sport when the sport changes, so a
        // switch to an indoor sport answers NOT_REQUIRED at once.
        return sportProvider.observeSelectedSport()
                .switchMap(sport -> {
                    if (sport.isIndoor()) return Flowable.just(NOT_REQUIRED);
                    else return watchGpsAndValues();
                });
    }

    @Override
    public boolean isMeaningful(GpsSensorEvent event) {
        // Only the three accuracy grades count as meaningful; setup, searching and lost events do
        // not.
        switch (event) {
            case VALUES_POOR:
            case VALUES_AVERAGE:
            case VALUES_OK:
                return true;
        }
        return false;
    }

    @Override
    public GpsSensorEvent currentFallback(boolean sportIsIndoor) {
        return sportIsIndoor ? NOT_REQUIRED : VALUES_OK;
    }

    private Flowable<GpsSensorEvent> watchGpsAndValues() {
        // A fresh helper and holder are made for each call, so separate subscribers never share
        // timers. The holder starts at SEARCHING, so a failing measure before any grade is treated
        // as not found yet rather than lost.
        val bleConnectionState = new GpsLostTimeoutHelper(DELAY_BEFORE_LOST, DELAY_AFTER_LOST);
        AtomicReference<GpsSensorEvent> lastResolvedGpsEvent = new AtomicReference<>(SEARCHING);

        // doOnNext stores every event before distinctUntilChanged filters repeats, so the holder
        // tracks the newest emitted event.
        return tracker.observeRawGpsSourceEvents().switchMap(state -> {
            log.debug("2. gps state {}", state);

            if (state.isInitialValue()) return Flowable.just(SEARCHING);

            // A disconnected source cancels pending lost timers before reporting why. Availability
            // values not handled below fall back to SEARCHING.
            if (state.getConnection() == Connection.DISCONNECTED) {
                bleConnectionState.stop();
                switch (state.getAvailability()) {
                    case AVAILABLE:
                        return Flowable.just(SEARCHING);

                    case NOT_AVAILABLE:
                        return Flowable.just(CHECK_SETTINGS);

                    case NO_PERMISSION:
                        return Flowable.just(CHECK_PERMISSION);
                }
                return Flowable.just(SEARCHING);
            }
            return watchSpeedMeasures(lastResolvedGpsEvent, bleConnectionState);

        }).doOnNext(lastResolvedGpsEvent::set).distinctUntilChanged();
    }

    /**
     * While connected, pairs each raw speed measure with the latest location. withLatestFrom drops
     * speed measures that arrive before any location.
     */
    private Flowable<GpsSensorEvent> watchSpeedMeasures(AtomicReference<GpsSensorEvent> lastGpsEvent, GpsLostTimeoutHelper lostTimeoutHelper) {
        // publish shares one subscription to the measure stream. Until that stream emits its first
        // event, an initial lostOrSearch result runs beside it, judged from the holder's value at
        // the moment this method is called.
        return tracker.observeRawSourceMeasures(Metric.SPEED_CURRENT)
                .withLatestFrom(tracker.observeLocations(false), Pair::new)
                .switchMap(pair -> {
                    // A good speed measure cancels the lost timers and grades the accuracy of its
                    // paired location.
                    if (pair.first.isOk()) {
                        Float stableAccuracy = pair.second.getAccuracy();

                        lostTimeoutHelper.stop();
                        return Flowable.just(estimateAccuracy(stableAccuracy));
                    } else {
                        // A failing measure reads the holder at that moment, so it continues a
                        // lost sequence only if a grade or LOCATIONS_LOST was the last event.
                        return lostOrSearch(lastGpsEvent.get(), lostTimeoutHelper);
                    }
                })
                .publish(measures -> Flowable.merge(
                        lostOrSearch(lastGpsEvent.get(), lostTimeoutHelper).takeUntil(measures),
                        measures));
    }

    /**
     * After a grade or LOCATIONS_LOST, the helper's timer sequence starts or continues. Any other
     * last event stops the timers and reports SEARCHING.
     */
    private Flowable<GpsSensorEvent> lostOrSearch(GpsSensorEvent lastValue, GpsLostTimeoutHelper lostTimeoutHelper) {
        switch (lastValue) {
            case VALUES_POOR:
            case VALUES_AVERAGE:
            case VALUES_OK:
            case LOCATIONS_LOST:
                log.debug("3. connection lost");
                return lostTimeoutHelper.startOrContinue();
            default:
                log.debug("3. connecting...");
                lostTimeoutHelper.stop();
                return Flowable.just(SEARCHING);
        }
    }

    /**
     * A missing accuracy counts as poor. For example, 50 is above 48 but not above 163, so it
     * yields VALUES_AVERAGE; exactly 48 yields VALUES_OK.
     */
    private GpsSensorEvent estimateAccuracy(Float accuracy) {
        if (accuracy == null) return VALUES_POOR;
        else if (accuracy > ACCURACY_POOR) return VALUES_POOR;
        else if (accuracy > ACCURACY_AVERAGE) return VALUES_AVERAGE;
        else return VALUES_OK;
    }

}
