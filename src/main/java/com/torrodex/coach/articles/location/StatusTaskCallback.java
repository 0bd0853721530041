/*
 * Base for service callbacks that settle a Void task from the status a service reply carries,
 * completing or failing the task once per reply.
 */
package com.torrodex.coach.articles.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.torrodex.coach.articles.locationinternal.LocationServiceCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.internal.location.zzaa;

class StatusTaskCallback extends LocationServiceCallback {

    private final TaskCompletionSource<Void> completer;

    public StatusTaskCallback(TaskCompletionSource<Void> completer) {
        this.completer = completer;
    }

    @Override
    public final void onResult(zzaa zzaa) {
        // TaskUtil.setResultOrException sets a null result on a success status and an ApiException
        // otherwise.
        TaskUtil.setResultOrException(zzaa.a(), this.completer);
    }
}
