/*
 * Assembles a BluetoothGateway for Toothpick from four dependencies looked up in the calling
 * scope: a CrashReportGatewayApi, a DCPreferredSensor, a DCBleManager and a BleLoggingGatewayApi,
 * passed to the constructor in that order. HrSensorPreProcessingGateway__Factory requests
 * BluetoothGatewayApi rather than this class, so whether it gets an instance built here depends on
 * the scope's binding for that type.
 */
package com.torrodex.coach.device.bluetooth;

import toothpick.Factory;
import toothpick.Scope;

public final class BluetoothGateway__Factory implements Factory<BluetoothGateway> {
  @Override
  @SuppressWarnings("unchecked")
  public BluetoothGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredSensor.class);
    Object parentImpl__;
    // Each lookup returns whatever the scope binds to that type. With no scope annotation, the
    // gateway itself is rebuilt on every request, while its dependencies keep whatever lifetime
    // their own bindings give them.
    parentImpl__ = targetScope.getInstance(com.torrodex.coach.blesensor.DCBleManager.class);
    Object parentImpl___;
    parentImpl___ = targetScope.getInstance(com.torrodex.coach.domain.gateways.BleLoggingGatewayApi.class);
    BluetoothGateway bluetoothGateway = new BluetoothGateway((com.torrodex.coach.domain.gateways.CrashReportGatewayApi) parentImpl, (com.torrodex.coach.domain.boundaries.DCPreferredSensor) parentImpl_, (com.torrodex.coach.blesensor.DCBleManager) parentImpl__, (com.torrodex.coach.domain.gateways.BleLoggingGatewayApi) parentImpl___);
    return bluetoothGateway;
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
