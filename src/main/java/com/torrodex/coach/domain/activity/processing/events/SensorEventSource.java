/*
 * Contract EventBinder relies on: name the sensor, supply a fallback event depending on whether
 * monitoring started, stream events, and tell whether an event is meaningful.
 */
package com.torrodex.coach.domain.activity.processing.events;

import com.torrodex.coach.domain.tracking.source.MeasureSensor;

import io.reactivex.Flowable;

public interface SensorEventSource<T> {
    MeasureSensor sensor();
    T currentFallback(boolean monitoringStarted);
    Flowable<T> observeEvents();
    boolean isMeaningful(T event);
}
