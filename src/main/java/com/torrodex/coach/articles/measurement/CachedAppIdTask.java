/*
 * Wraps a request for the cached app instance id as a ServiceTask: runOnService hands the
 * BundleFuture to the remote analytics service so the reply lands there, while deliverResult
 * completes that same future with null.
 */
package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;
import com.torrodex.coach.articles.util.Checks;

final class CachedAppIdTask extends ServiceTask {
    final BundleFuture callback;
    final AnalyticsService serviceRef;

    CachedAppIdTask(AnalyticsService appMeasurementDynamiteService, BundleFuture bundleFuture) {
        super(appMeasurementDynamiteService, true);
        this.serviceRef = appMeasurementDynamiteService;
        this.callback = bundleFuture;
    }

    @Override
    final void runOnService() throws RemoteException {
        Checks.checkNotNull(AnalyticsService.getRemoteService(this.serviceRef)).getCachedAppInstanceId(this.callback);
    }

    @Override
    protected final void deliverResult() {
        this.callback.setResult(null);
    }
}
