/*
 * Service task that asks the bound analytics service for the current screen name, with the reply
 * delivered into a BundleFuture. On failure the future is completed with null, so the waiting
 * caller returns null without sitting out its full timeout.
 */
package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;

import com.torrodex.coach.articles.util.Checks;

final class GetCurrentScreenNameCallback extends ServiceTask
{
    final AnalyticsService service;
    final BundleFuture callback;

    GetCurrentScreenNameCallback(AnalyticsService service, BundleFuture callback) {
        super(service, true);
        this.service = service;
        this.callback = callback;
    }

    @Override
    final void invokeService() throws RemoteException {
        Checks.checkNotNull(AnalyticsService.getService(service)).getCurrentScreenName(callback);
    }

    @Override
    protected final void handleFailure() {
        callback.onEvent(null);
    }
}
