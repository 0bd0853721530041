/*
 * Supplies an HrSensorPreProcessingGateway to Toothpick by resolving a BluetoothGatewayApi and a
 * DCPreferredSensor from the caller's scope and passing them to the constructor in that order.
 */
package com.torrodex.coach.device.bluetooth;

import toothpick.Factory;
import toothpick.Scope;

public final class HrSensorPreProcessingGateway__Factory implements Factory<HrSensorPreProcessingGateway> {
  @Override
  @SuppressWarnings("unchecked")
  public HrSensorPreProcessingGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.torrodex.coach.domain.gateways.BluetoothGatewayApi.class);
    Object parentImpl_;
    // BluetoothGateway__Factory also requests DCPreferredSensor, and the two gateways share one
    // object only if the scope binds it as a single instance.
    parentImpl_ = targetScope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredSensor.class);
    HrSensorPreProcessingGateway hrSensorPreProcessingGateway = new HrSensorPreProcessingGateway((com.torrodex.coach.domain.gateways.BluetoothGatewayApi) parentImpl, (com.torrodex.coach.domain.boundaries.DCPreferredSensor) parentImpl_);
    return hrSensorPreProcessingGateway;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * Returning the argument unchanged means the lookups start in whichever scope asked for this
   * gateway.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
