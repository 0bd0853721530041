/*
 * Call object that asks the remote analytics service for the conditional user properties matching
 * an origin and name, with the Bundle result delivered through a BundleFuture. execute() passes
 * the future straight to the binder call. When notifyEmpty runs instead, the future completes with
 * null, so anything waiting on it still gets an answer.
 */
package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;

final class GetConditionalPropertiesTask
        extends AnalyticsCall {
    final AnalyticsService owner;
    final String origin;
    final String name;
    final BundleFuture resultCallback;

    GetConditionalPropertiesTask(AnalyticsService analyticsService,
                                 String origin,
                                 String name,
                                 BundleFuture bundleFuture) {
        super(analyticsService, true);
        this.owner = analyticsService;
        this.origin = origin;
        this.name = name;
        this.resultCallback = bundleFuture;
    }

    @Override
    final void execute() throws RemoteException {
        com.google.android.gms.common.internal.Preconditions.toProxy(AnalyticsService.getService(this.owner)).getConditionalUserProperties(origin, name, resultCallback);
    }

    @Override
    protected final void notifyEmpty() {
        this.resultCallback.complete(null);
    }
}
