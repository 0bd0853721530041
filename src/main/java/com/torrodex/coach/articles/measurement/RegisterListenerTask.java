/*
 * Analytics call that looks up the service's handle at perform time, passes it through
 * Guard.notNull, and registers the listener captured at construction for measurement events;
 * RemoteException propagates.
 */
package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;

import com.torrodex.coach.articles.common.Guard;

final class RegisterListenerTask extends AnalyticsCall {
    final AnalyticsService service;
    final MeasurementEventListener listener;

    RegisterListenerTask(AnalyticsService service, MeasurementEventListener listener) {
        super(service, true);
        this.service = service;
        this.listener = listener;
    }

    @Override
    final void perform() throws RemoteException {
        Guard.notNull(AnalyticsService.getService(service)).registerOnMeasurementEventListener(listener);
    }
}
