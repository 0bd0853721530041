/*
 * Creates a BleLoggingGateway for Toothpick by resolving a DeviceFileSystem and a
 * SchedulersWrapper from the caller's scope and passing them to the constructor in that order.
 * BleManagerProvider__Factory asks for this class directly, so it can reach this factory when the
 * scope has no other binding for it.
 */
package com.torrodex.coach.device.ble;

import toothpick.Factory;
import toothpick.Scope;

public final class BleLoggingGateway__Factory implements Factory<com.torrodex.coach.device.ble.BleLoggingGateway> {
  @Override
  @SuppressWarnings("unchecked")
  public com.torrodex.coach.device.ble.BleLoggingGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.torrodex.coach.device.fs.DeviceFileSystem.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.device.ble.BleLoggingGateway bleLoggingGateway = new com.torrodex.coach.device.ble.BleLoggingGateway((com.torrodex.coach.device.fs.DeviceFileSystem) parentImpl, (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) parentImpl_);
    return bleLoggingGateway;
  }

  /**
   * False here and in the other flag methods means no scope annotation applies, so getTargetScope
   * keeps the caller's scope.
   */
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
