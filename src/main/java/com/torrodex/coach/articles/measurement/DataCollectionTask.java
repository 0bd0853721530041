/*
 * Analytics call that forwards the enabled flag captured at construction to the service's
 * setDataCollectionEnabled. The service handle is looked up at perform time and passed through
 * Guard.notNull first, and RemoteException propagates.
 */
package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;

import com.torrodex.coach.articles.common.Guard;

final class DataCollectionTask extends AnalyticsCall {
    final AnalyticsService service;
    final boolean enabled;

    DataCollectionTask(AnalyticsService service, boolean enabled) {
        super(service, true);
        this.service = service;
        this.enabled = enabled;
    }

    @Override
    final void perform() throws RemoteException {
        Guard.notNull(AnalyticsService.getService(service)).setDataCollectionEnabled(enabled);
    }
}
