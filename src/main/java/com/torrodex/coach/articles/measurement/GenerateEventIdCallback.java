/*
 * Service task that asks the bound analytics service to generate an event id, with the reply
 * delivered into a BundleFuture. On failure it completes the future with null, so the waiter gets
 * null right away instead of waiting for its timeout.
 */
package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;

import com.torrodex.coach.articles.util.Checks;

final class GenerateEventIdCallback extends ServiceTask
{
    final AnalyticsService service;
    final BundleFuture callback;

    GenerateEventIdCallback(AnalyticsService service, BundleFuture callback) {
        super(service, true);
        this.service = service;
        this.callback = callback;
    }

    @Override
    final void invokeService() throws RemoteException {
        // The callback passed here receives the result through onEvent.
        Checks.checkNotNull(AnalyticsService.getService(service)).generateEventId(callback);
    }

    @Override
    protected final void handleFailure() {
        callback.onEvent(null);
    }
}
