package com.torrodex.coach.domain.activity.processing.events;

import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Connects one SensorEventSource to readers. start() subscribes to the source once and stores each
 * event, wrapped, in a BehaviorSubject that starts empty and can be reset to empty. Readers get
 * the stored event or, while the wrapper is empty, the source's fallback, which is told whether
 * the binder is currently started. Source errors go to an optional listener together with an
 * action label.
 */
public class EventBinder<T> {

    /**
     * Starts with an empty wrapper, so readers get the fallback at once instead of waiting for the
     * first event.
     */
    private final BehaviorSubject<PrimitiveWrapper<T>> events = BehaviorSubject.createDefault(PrimitiveWrapper.empty());
    private final SensorEventSource<T> source;
    private BiConsumer<Throwable, String> listener;
    /**
     * Non-null only between start and stop; it also tells the fallback whether monitoring has
     * started.
     */
    private Disposable disposable;

    public EventBinder(SensorEventSource<T> source) {
        this.source = source;
    }

    public EventBinder<T> withListener(BiConsumer<Throwable, String> listener) {
        this.listener = listener;
        return this;
    }

    public void start(Scheduler processor) {
        // A start while already started is ignored, so no second subscription is added; stop nulls
        // the field to allow a restart.
        if (disposable == null) {
            disposable = source.observeEvents()
                    .subscribeOn(processor)
                    .subscribe(
                            event -> events.onNext(new PrimitiveWrapper<>(event)),
                            throwable -> publishError(throwable, "OBSERVE "+source.sensor().name()+" EVENTS")
                    );
        }
    }

    public void stop() {
        RxUtils.dispose(disposable);
        disposable = null;
    }

    /**
     * The source subscription keeps running; readers get the fallback until the next event
     * arrives.
     */
    public void reset() {
        events.onNext(PrimitiveWrapper.empty());
    }

    public Flowable<T> observeEvents() {
        return rawEvents().distinctUntilChanged();
    }

    public Flowable<Boolean> observeSensorMeaningfulStates() {
        return rawEvents()
                .map(source::isMeaningful)
                .distinctUntilChanged();
    }

    /**
     * disposable is read each time an empty wrapper is mapped, so the fallback reflects the
     * started state at that moment, not when observing began.
     */
    private Flowable<T> rawEvents() {
        return events.toFlowable(BackpressureStrategy.LATEST)
                .map(wrapper -> wrapper.isEmpty()
                        ? source.currentFallback(disposable != null)
                        : wrapper.getValue()
                );
    }

    /**
     * Listener exceptions are rethrown wrapped in a RuntimeException.
     */
    private void publishError(Throwable throwable, String action) {
        try {
            if (listener != null) {
                listener.accept(throwable, action);
            }
        } catch (Exception e1) {
            throw new RuntimeException(e1);
        }
    }
}
