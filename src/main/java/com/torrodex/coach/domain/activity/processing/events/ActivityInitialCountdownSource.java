/*
 * Runs the countdown before an activity. start() reads from CountdownStateSaver whether the
 * countdown is enabled and its start value, then emits one value per second on the computation
 * scheduler, counting down to -1, and handles each value on the main scheduler. Each value becomes
 * a CountdownWrapper in a BehaviorSubject that starts at STOPPED, so listen() hands new
 * subscribers the latest state at once. cancel(), completion, errors and a disabled start all push
 * STOPPED.
 */
package com.torrodex.coach.domain.activity.processing.events;

import com.torrodex.coach.domain.entities.activity.CountdownEventType;
import com.torrodex.coach.domain.entities.activity.CountdownWrapper;
import com.torrodex.coach.domain.gateways.CountdownStateSaver;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityInitialCountdownSource {

    /**
     * Last value let through by takeWhile; handleTick marks it START, one tick after GO at 0.
     */
    private static final int THRESHOLD = -1;
    /**
     * Shared DISABLED state with value 0, used as the initial, cancelled, finished, failed and
     * disabled state.
     */
    private static final CountdownWrapper STOPPED = new CountdownWrapper(0L, CountdownEventType.DISABLED);
    /**
     * The identity hash in the logger name tells the logs of separate instances apart.
     */
    private final Logger log = LoggerFactory.getLogger("CountdownSource" + System.identityHashCode(this));

    private final SchedulersWrapper schedulers;
    private final CountdownStateSaver countdownStateSaver;

    private final CompositeDisposable work = new CompositeDisposable();
    private final BehaviorSubject<CountdownWrapper> subject = BehaviorSubject.createDefault(STOPPED);

    @Inject
    public ActivityInitialCountdownSource(CountdownStateSaver countdownStateSaver, SchedulersWrapper schedulers) {
        this.countdownStateSaver = countdownStateSaver;
        this.schedulers = schedulers;
    }

    public void start() {
        if (!countdownStateSaver.isCountdownEnabled()) {
            log.warn("trying to start, but disabled!");
            reportDisabled(null);
            return;
        }
        // Example: start value 3 gives ticks 0 to 4 mapped to 3, 2, 1, 0, -1, that is IN_PROGRESS
        // three times, then GO, then START; tick 5 maps to -2, takeWhile completes, and
        // postFinished posts STOPPED.
        final int initialValue = countdownStateSaver.getCountdownStartValue();
        // The first tick comes at once, not after a second. Ticks are dropped if the main thread
        // lags. A new start first disposes an earlier interval that is still running.
        work.clear();
        work.add(Flowable.interval(0, 1, TimeUnit.SECONDS, schedulers.getComputation())
                .onBackpressureDrop()
                .map(tick -> initialValue - tick)
                .takeWhile(value -> value >= THRESHOLD)
                .observeOn(schedulers.getMain())
                .subscribe(this::handleTick, this::reportDisabled, this::postFinished));
    }

    public boolean isEnabled() {
        return countdownStateSaver.isCountdownEnabled();
    }

    public Flowable<CountdownWrapper> listen() {
        return subject.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * STOPPED is published before disposing because a disposed interval never completes, so
     * postFinished does not run for it.
     */
    public void cancel() {
        subject.onNext(STOPPED);
        work.clear();
    }

    private void postFinished() {
        subject.onNext(STOPPED);
    }

    private void handleTick(Long current) {
        // THRESHOLD is a compile-time constant, so it can serve as a case label next to 0.
        switch (current.intValue()) {
            case THRESHOLD:
                subject.onNext(new CountdownWrapper(current, CountdownEventType.START));
                break;
            case 0:
                subject.onNext(new CountdownWrapper(current, CountdownEventType.GO));
                break;
            default:
                subject.onNext(new CountdownWrapper(current, CountdownEventType.IN_PROGRESS));
                break;
        }
    }

    /**
     * start() also calls this with null when the countdown is disabled, so only real errors are
     * logged.
     */
    private void reportDisabled(Throwable error) {
        if (error != null) {
            log.error("error listening countdown:", error);
        }
        subject.onNext(STOPPED);
    }
}
