package com.torrodex.coach.articles.location;

import com.torrodex.coach.articles.apiinternal.Operation;
import com.torrodex.coach.articles.locationinternal.LocationServiceClient;
import com.torrodex.coach.articles.tasks.TaskCompletionSource;

/**
 * Keeps a one-way pending flag. It starts true, and after markDone it stays false for the life of
 * the operation.
 */
abstract class OperationBase implements Operation<LocationServiceClient, TaskCompletionSource<Boolean>> {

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
