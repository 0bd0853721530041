/*
 * Resolves the BluetoothGatewayApi in the requesting scope and builds a HrSensorProcessor over it,
 * with no scope annotation.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.BluetoothGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a HrSensorProcessor over the BluetoothGatewayApi bound in the scope.
 */
public final class HrSensorProcessor__Factory implements Factory<HrSensorProcessor> {
  @Override
  public HrSensorProcessor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The gateway is looked up at once, so every scan, connect and reading from this processor
    // goes to the instance the scope binds.
    return new HrSensorProcessor(targetScope.getInstance(BluetoothGatewayApi.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is kept as is.
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
