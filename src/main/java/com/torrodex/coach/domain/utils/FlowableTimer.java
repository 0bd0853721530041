/*
 * Shares one countdown among all callers of start. The first call, or the first after the
 * countdown ends or is stopped, makes a subject and an Rx timer. Later calls get that same subject
 * until then. The timer's callback, finish, clears the state and completes the subject. stop
 * disposes the timer and drops the subject without completing it. The countdown and timer fields
 * are read and changed only under the lock.
 */
package com.torrodex.coach.domain.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.CompletableSubject;

/**
 * A named countdown. start() begins it, or joins the one already running, and completes when it
 * runs out; stop() cancels it, and what waited on it then never completes.
 */
public class FlowableTimer {

    public interface Listener {
        void onMessage(String message);
    }

    private final String name;
    private final long delay;
    private final TimeUnit unit;
    private final Object lock = new Object();

    /**
     * Starts as a no-op, so messages are dropped until setListener is called.
     */
    private Listener listener = message -> { };
    private CompletableSubject countdown;
    private Disposable timer;

    public FlowableTimer(String name, long delay, TimeUnit unit) {
        this.name = name;
        this.delay = delay;
        this.unit = unit;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Completable start() {
        synchronized (lock) {
            if (countdown == null) {
                CompletableSubject started = CompletableSubject.create();
                countdown = started;
                listener.onMessage(name + ": start " + delay + " " + unit);
                // finish gets this run's own subject, so a timer that fires after a stop, or after
                // a stop and a new start, can tell that its run is no longer current.
                timer = Completable.timer(delay, unit).subscribe(() -> finish(started));
            }
            // hide() hands out a plain Completable, so callers can wait on the countdown but
            // cannot complete the subject themselves.
            return countdown.hide();
        }
    }

    public void stop() {
        synchronized (lock) {
            if (countdown != null) {
                listener.onMessage(name + ": stop");
                timer.dispose();
                countdown = null;
                timer = null;
            }
        }
    }

    public boolean isRunning() {
        synchronized (lock) {
            return countdown != null;
        }
    }

    private void finish(CompletableSubject finished) {
        synchronized (lock) {
            // After a stop, countdown is null or belongs to a newer run, so a stale finish changes
            // nothing and completes nothing.
            if (countdown != finished) return;
            countdown = null;
            timer = null;
        }
        // This runs after the lock is released, so the listener and anything waiting on the
        // countdown run without holding it.
        listener.onMessage(name + ": finished");
        finished.onComplete();
    }
}
