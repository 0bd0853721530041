/*
 * Call object that asks the remote analytics service to clear a conditional user property,
 * identified by origin and name, with an extra Bundle of parameters. The constructor only stores
 * its arguments. The binder call happens when execute() runs, and any RemoteException propagates.
 */
package com.torrodex.coach.articles.measurement;

import android.os.Bundle;
import android.os.RemoteException;

final class ClearUserPropertyTask
        extends AnalyticsCall {
    final AnalyticsService owner;
    final String origin;
    final String name;
    final Bundle params;

    ClearUserPropertyTask(AnalyticsService analyticsService,
                          String origin,
                          String name,
                          Bundle bundle) {
        super(analyticsService, true);
        this.owner = analyticsService;
        this.origin = origin;
        this.name = name;
        this.params = bundle;
    }

    @Override
    final void execute() throws RemoteException {
        com.google.android.gms.common.internal.Preconditions.toProxy(AnalyticsService.getService(this.owner)).clearConditionalUserProperty(origin, name, params);
    }
}
