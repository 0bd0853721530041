/*
 * Provides a BleManagerProvider to Toothpick by resolving a BuildConfiguration, a
 * BleLoggingGateway and a Context from the requesting scope and passing them to the constructor in
 * that same order. The BleLoggingGateway is requested as a class, not through the
 * BleLoggingGatewayApi type that BluetoothGateway__Factory uses, so the two can receive different
 * objects depending on the scope's bindings.
 */
package com.torrodex.coach.device.bluetooth;

import toothpick.Factory;
import toothpick.Scope;

public final class BleManagerProvider__Factory implements Factory<com.torrodex.coach.device.bluetooth.BleManagerProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public com.torrodex.coach.device.bluetooth.BleManagerProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(com.torrodex.coach.device.ble.BleLoggingGateway.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(android.content.Context.class);
    // Nothing here is cached, so each injection builds a new provider, along with whatever its
    // unscoped dependencies produce.
    com.torrodex.coach.device.bluetooth.BleManagerProvider bleManagerProvider = new com.torrodex.coach.device.bluetooth.BleManagerProvider((com.torrodex.coach.domain.entities.BuildConfiguration) parentImpl, (com.torrodex.coach.device.ble.BleLoggingGateway) parentImpl_, (android.content.Context) parentImpl__);
    return bleManagerProvider;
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
