/*
 * Sends the measurement-enabled setting to the service with the task's timestamp. A non-null
 * Boolean sets the value and null clears it.
 */
package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;

/*package*/ final class MeasurementEnabledTask extends AnalyticsCall
{
  final AnalyticsService owner;
  final Boolean enabled;

  MeasurementEnabledTask( final AnalyticsService owner,  final Boolean enabled) {
    super(owner,true);
    this.owner = owner;
    this.enabled = enabled;
  }

  @Override
  final void execute() throws RemoteException {
    // A null enabled means clearing the stored setting rather than setting false.
    if (enabled != null) {
      Preconditions.requireService(AnalyticsService.getService(owner)).setMeasurementEnabled(enabled, timestamp);
    } else {
      Preconditions.requireService(AnalyticsService.getService(owner)).clearMeasurementEnabled(timestamp);
    }
  }
}
