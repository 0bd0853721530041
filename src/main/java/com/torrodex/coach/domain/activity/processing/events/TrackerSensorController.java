/*
 * Groups the heart-rate and GPS sensor streams behind one controller. Each source is wrapped in
 * its own EventBinder, and the binders are started, stopped and reset together, subscribing on the
 * activity processor scheduler. Observers get per-sensor events and meaningful-state flags with
 * consecutive repeats dropped, while location restart, Bluetooth reconnect and raw GPS results go
 * straight to DCTracker. Errors from either binder reach the one listener set through
 * setErrorListener.
 */
package com.torrodex.coach.domain.activity.processing.events;

import com.torrodex.coach.domain.activity.processing.events.gps.GpsEventsSource;
import com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent;
import com.torrodex.coach.domain.activity.processing.events.hr.HrEventsSource;
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent;
import com.torrodex.coach.domain.di.qualifier.ActivityProcessorThread;
import com.torrodex.coach.domain.tracking.DCTracker;
import com.torrodex.coach.domain.tracking.source.ResultState;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiConsumer;

import javax.inject.Inject;

public class TrackerSensorController {

    private final DCTracker tracker;

    private final Scheduler processorThread;
    private final EventBinder<HrSensorEvent> hrBinder;
    private final EventBinder<GpsSensorEvent> gpsBinder;

    private BiConsumer<Throwable, String> listener;

    @Inject
    public TrackerSensorController(DCTracker tracker,
                                   HrEventsSource hrEventsSource,
                                   GpsEventsSource gpsEventsSource,
                                   @ActivityProcessorThread Scheduler processorThread) {
        this.tracker = tracker;
        this.processorThread = processorThread;
        // The lambdas call publishTrackerError, which reads the listener field when an error
        // happens, so setErrorListener also takes effect after the binders are built.
        this.hrBinder = new EventBinder<>(hrEventsSource).withListener((e, a) -> publishTrackerError(e, a));
        this.gpsBinder = new EventBinder<>(gpsEventsSource).withListener((e, a) -> publishTrackerError(e, a));
    }

    public void start() {
        // Each binder subscribes at most once, so a repeated start while running does nothing;
        // after stop, start subscribes again.
        hrBinder.start(processorThread);
        gpsBinder.start(processorThread);
    }

    public void stop() {
        hrBinder.stop();
        gpsBinder.stop();
    }

    public void restartLocations() {
        tracker.restartLocationSource();
    }

    public void enableBluetoothReconnect(boolean enabled) {
        tracker.enableBluetoothReconnect(enabled);
    }

    /**
     * Clears the stored events so observers receive each source's fallback until new events
     * arrive; the sensor subscriptions keep running.
     */
    public void reset() {
        hrBinder.reset();
        gpsBinder.reset();
    }

    public Flowable<HrSensorEvent> observeHrEvents() {
        return hrBinder.observeEvents();
    }

    public Flowable<Boolean> hasMeaningfulHr() {
        return hrBinder.observeSensorMeaningfulStates();
    }

    public Flowable<GpsSensorEvent> observeGpsEvents() {
        return gpsBinder.observeEvents();
    }

    /**
     * Bypasses the binders, so these results are neither stored nor deduplicated here.
     */
    public Flowable<ResultState> observeRawGpsSourceEvents() {
        return tracker.observeRawGpsSourceEvents();
    }

    public Flowable<Boolean> hasMeaningfulGps() {
        return gpsBinder.observeSensorMeaningfulStates();
    }

    public void setErrorListener(BiConsumer<Throwable, String> listener) {
        this.listener = listener;
    }

    /**
     * Failures inside the listener are rethrown as a RuntimeException with a message.
     */
    private void publishTrackerError(Throwable throwable, String action) {
        try {
            if (listener != null) {
                listener.accept(throwable, action);
            }
        } catch (Exception e1) {
            throw new RuntimeException("can't publish error", e1);
        }
    }
}
