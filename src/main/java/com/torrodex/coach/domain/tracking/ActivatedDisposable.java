/*
 * Holds at most one active Disposable: enabling runs the activator only while nothing is held, so
 * repeated enables start no duplicates, and disabling disposes and forgets it, then runs the
 * optional callback even when nothing was active.
 */
package com.torrodex.coach.domain.tracking;

import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * The disposable which allows enable/disable state and the special lambda input
 * to activate on demand
 */
public class ActivatedDisposable implements Disposable {

    @FunctionalInterface
    public interface Activator {
        Disposable activate();
    }

    private Disposable disposable;

    public ActivatedDisposable() {
        this.disposable = null;
    }

    public synchronized void setEnabled(boolean enabled, Activator activator) {
        setEnabled(enabled, activator, null);
    }

    public synchronized void setEnabled(boolean enabled, Activator activator, final Runnable disposeCallback) {
        if (enabled) {
            if (disposable == null) {
                // If the activator returns null, nothing is held and the next enable runs the
                // activator again.
                disposable = activator.activate();
            }
        } else {
            dispose();
            if(disposeCallback != null) {
                disposeCallback.run();
            }
        }
    }

    @Override
    public synchronized void dispose() {
        RxUtils.dispose(disposable);
        disposable = null;
    }

    @Override
    public synchronized boolean isDisposed() {
        // Reports true whenever nothing is held, including before the first enable.
        return disposable == null;
    }
}
