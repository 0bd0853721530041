/*
 * Builds a SensorHeartRateSource for Toothpick from three dependencies found in the requesting
 * scope: an HrSensorProcessor, a DCPreferredSensor and a BleLoggingGatewayApi. They are fetched in
 * the order the constructor takes them, and a failed lookup stops creation before the later ones
 * run.
 */
package com.torrodex.coach.device.heartrate;

import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi;
import com.torrodex.coach.domain.interactors.HrSensorProcessor;

import toothpick.Factory;
import toothpick.Scope;

public final class SensorHeartRateSource__Factory implements Factory<SensorHeartRateSource> {
  @Override
  public SensorHeartRateSource createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    HrSensorProcessor hrSensorProcessor = parentScope.getInstance(HrSensorProcessor.class);
    DCPreferredSensor dCPreferredSensor = parentScope.getInstance(DCPreferredSensor.class);
    // This dependency is requested by the type BleLoggingGatewayApi, so which object arrives is
    // decided by how the scope binds that type, not by this factory.
    BleLoggingGatewayApi bleLoggingGatewayApi = parentScope.getInstance(BleLoggingGatewayApi.class);
    return new SensorHeartRateSource(hrSensorProcessor, dCPreferredSensor, bleLoggingGatewayApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
