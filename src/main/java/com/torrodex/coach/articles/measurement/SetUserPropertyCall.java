/*
 * Deferred call that sets one user property: the constructor captures the service and the
 * property's origin, name, value and overwrite flag. execute later forwards them to the service's
 * client along with the inherited callback.
 */
package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;
import com.torrodex.coach.articles.binder.ValueWrapper;
import com.google.android.gms.common.internal.Preconditions;

final class SetUserPropertyCall extends AnalyticsCall {

  final AnalyticsService service;
  final String origin;
  final String name;
  final Object value;
  final boolean overwrite;

  SetUserPropertyCall(AnalyticsService service,
      String origin,
      String name,
      Object value,
      boolean overwrite) {
    super(service, true);
    this.service = service;
    this.origin = origin;
    this.name = name;
    this.value = value;
    this.overwrite = overwrite;
  }

  @Override
  final void execute() throws RemoteException {
    // The value is wrapped with ValueWrapper before it is passed to the client.
    Preconditions.requireNonNull(AnalyticsService.getClient(this.service)).setUserProperty(this.origin,
        this.name,
        ValueWrapper.wrap(this.value),
        this.overwrite,
        callback);
  }
}
