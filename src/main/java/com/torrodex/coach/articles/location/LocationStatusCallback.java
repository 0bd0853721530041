/*
 * Service callback that settles a task from the status in a service reply. A success status sets
 * true, a non-success status becomes the mapped exception, and a reply with no status fails with a
 * Status built here.
 */
package com.torrodex.coach.articles.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.torrodex.coach.articles.locationinternal.LocationServiceCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaa;

final class LocationStatusCallback extends LocationServiceCallback {

    final TaskCompletionSource completer;

    LocationStatusCallback(FusedLocationClient fusedLocationClient, TaskCompletionSource taskCompletionSource) {
        this.completer = taskCompletionSource;
    }

    @Override
    public final void onPostInitialized() {
    }

    @Override
    public final void onResult(zzaa zzaa) throws RemoteException {
        Status status = zzaa.a();
        if (status == null) {
            // A null status cannot be mapped, so a Status with code 8 and an explanatory message
            // is built to fail the task.
            this.completer.setException(new ApiException(new Status(8, "Got null status from location service")));
        } else if (status.j() == 0) {
            // Status code 0 means success
            this.completer.setResult(true);
        } else {
            // ApiExceptionUtil.map wraps the non-success status in an ApiException that keeps its
            // status code for the caller.
            this.completer.setException(ApiExceptionUtil.map(status));
        }
    }
}
