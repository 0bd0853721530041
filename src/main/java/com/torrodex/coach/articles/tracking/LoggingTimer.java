/*
 * One-shot timer: start builds a SingleSubject and a Completable.timer for the configured
 * duration, and when the timer fires the subject gets a success value and finish clears the state.
 * Calls to start while a run is pending reuse the same subject. The subject and subscription
 * fields are only touched under the instance lock.
 */
package com.torrodex.coach.articles.tracking;

import io.reactivex.subjects.SingleSubject;
import com.torrodex.coach.domain.utils.RxUtils;

import com.torrodex.coach.articles.pagination.PermissionDefaults;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Timer that completes once the given duration has elapsed and logs its start and end.
 */
public class LoggingTimer {

    private static final Logger LOGGER = LoggerFactory.getLogger("FlowableTimer");

    /**
     * The duration count, measured in timeUnit rather than necessarily in milliseconds.
     */
    private final long periodMs;
    private final TimeUnit timeUnit;
    private String tag;
    private LogCallback logSink;
    private SingleSubject<Object> subject;
    private Disposable subscription;

    public LoggingTimer(String tag, long duration, TimeUnit timeUnit) {
        // Upper-casing with a fixed locale keeps the log prefix stable; a null tag turns logging
        // off.
        this.tag = tag == null ? null : tag.toUpperCase(Locale.ENGLISH);
        this.periodMs = duration;
        this.timeUnit = timeUnit;
    }

    /**
     * Signals the subject captured at start rather than the field, then calls finish(true) to log
     * and clear the run.
     */
    private void completeOnSuccess(SingleSubject s) throws Exception {
        s.onSuccess(PermissionDefaults.INSTANCE);
        finish(true);
    }

    private void log2(String message) {
        if (tag != null) {
            // With tag SYNC, a duration of 5 and SECONDS, this reads "[SYNC TIMER(5 SECONDS)]
            // started".
            String m = "[" + tag + " TIMER(" + this.periodMs + " " + this.timeUnit + ")] " + message;
            LOGGER.debug(m);
            if (logSink != null) logSink.log(m);
        }
    }

    private synchronized void finish(boolean success) {
        // Logs only while a run is active, so an abort on an idle timer or a second finish stays
        // silent.
        if (subscription != null) log2(success ? "completed" : "aborted");
        RxUtils.dispose(subscription);
        subscription = null;
        subject = null;
    }

    public synchronized boolean isRunning() {
        return subscription != null;
    }

    public void setLogSink(LogCallback callback) {
        this.logSink = callback;
    }

    public synchronized io.reactivex.Completable start() {
        if (subject == null) {
            log2("started");
            final SingleSubject s = subject = SingleSubject.w0();
            // Keeps the Disposable so that isRunning reports true until finish clears it.
            subscription = io.reactivex.Completable.timer(periodMs, timeUnit).R(() -> completeOnSuccess(s));
        }
        return subject.J();
    }

    public void abort() {
        finish(false);
    }

    @FunctionalInterface
    public interface LogCallback {
        void log(String message);
    }

}
