/*
 * Remote call that asks the LocationServiceClient for location updates. When execute runs on a
 * still pending operation, it takes the listener from taskSource and requests updates. A
 * LocationStatusCallback then settles the Boolean task from the service's reply.
 */
package com.torrodex.coach.articles.location;

import android.os.RemoteException;

import com.torrodex.coach.articles.locationinternal.LocationServiceClient;
import com.google.android.gms.tasks.TaskCompletionSource;

final class LocationTaskOperation extends OperationBase {

    final com.google.android.gms.common.api.internal.c taskSource;
    final FusedLocationClient parent;

    LocationTaskOperation(FusedLocationClient locationClient, com.google.android.gms.common.api.internal.c taskSource) {
        parent = locationClient;
        this.taskSource = taskSource;
    }

    @Override
    public final void execute(LocationServiceClient client, TaskCompletionSource<Boolean> taskCompletionSource) throws RemoteException {
        // After markDone, e.g. through CompletionAction, execute returns without touching the
        // task.
        if (!getPending()) {
            return;
        }
        LocationStatusCallback callback = new LocationStatusCallback(parent, taskCompletionSource);
        try {
            com.google.android.gms.common.api.internal.c.a locationListener = taskSource.b();
            if (locationListener != null) {
                client.requestUpdates(locationListener, callback);
            } else {
                // With no listener to register, the task settles with false instead of failing.
                taskCompletionSource.trySetResult(false);
            }
        } catch (RuntimeException th) {
            taskCompletionSource.setException(th);
        }
    }
}
