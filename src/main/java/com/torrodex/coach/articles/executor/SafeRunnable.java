/*
 * Runs a wrapped Runnable, skipping a null one, and catches every Throwable so nothing escapes
 * run.
 */
package com.torrodex.coach.articles.executor;

public final class SafeRunnable implements Runnable {

    final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override 
    public final void run() {
        try {
            Runnable runnable = this.runnable;
            if (runnable != null) {
                runnable.run();
            }
        } catch (Throwable th) {
            // Every error is reported first. An OutOfMemoryError is then also passed to
            // handleOutOfMemory, while any other error stops here.
            ErrorReporter.reportError(th, null, 2, null);
            if (!(th instanceof OutOfMemoryError)) {
                th = null;
            }
            if (th != null) {
                OutOfMemoryError e = (OutOfMemoryError) th;
                ErrorReporter.handleOutOfMemory(e);
            }
        }
    }
}
