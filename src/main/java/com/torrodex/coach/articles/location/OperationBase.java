package com.torrodex.coach.articles.location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.torrodex.coach.articles.locationinternal.LocationServiceClient;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Keeps a one-way pending flag. It starts true, and after markDone it stays false for the life of
 * the operation.
 */
abstract class OperationBase implements RemoteCall<LocationServiceClient, TaskCompletionSource<Boolean>> {

    private boolean pending;

    protected OperationBase() {
        this.pending = true;
    }

    protected final boolean getPending() {
        return this.pending;
    }

    // The argument is ignored; the operation is always marked as no longer pending
    final void markDone(boolean bl) {
        this.pending = false;
    }
}
