package com.torrodex.coach.articles.measurement;

import android.os.RemoteException;

import com.torrodex.coach.articles.common.Checks;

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
    if (enabled != null) {
      Checks.requireService(AnalyticsService.getService(owner)).setMeasurementEnabled(enabled, timestamp);
    } else {
      Checks.requireService(AnalyticsService.getService(owner)).clearMeasurementEnabled(timestamp);
    }
  }
}
