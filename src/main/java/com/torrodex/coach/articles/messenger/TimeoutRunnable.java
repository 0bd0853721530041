/*
 * Timeout action that fails a completion source with a TIMEOUT IOException.
 */
package com.torrodex.coach.articles.messenger;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {
    public final TaskCompletionSource completionSource;

    public TimeoutRunnable(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        // trySetException returns false when the task has already finished, so a response that
        // arrived first is kept and the warning is logged only for a real timeout.
        if (this.completionSource.trySetException(new IOException("TIMEOUT"))) {
            Log.w("Rpc", "No response");
        }
    }
}
